/*
 * Runs Actions repeatedly on one shared java.util.Timer through a lazily created singleton. Each
 * Action is wrapped in an ActionTimerTask, whose run calls execute on the timer's thread. The task
 * is kept in a Hashtable keyed by the Action, so cancelTask can find it later.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import multime.MultiME;

public final class TaskScheduler
{
    public static TaskScheduler instance;
    public Timer timer;
    /**
     * Maps each Action to its live task; the Action's equals and hashCode decide what counts as
     * the same one.
     */
    public Hashtable tasks;

    static
    {
        MultiME.classLoaded("fz");
    }
    
    public static final class ActionTimerTask extends TimerTask
    {
        public Action target;

        static
        {
            MultiME.classLoaded("gh");
        }
        
        public ActionTimerTask(Action action)
        {
            target = action;
        }
        
        public final void run()
        {
            target.execute();
        }

        public static void staticClinitSuperClone()
        {
            MultiME.classLoaded("gh");
        }

        public static void staticSuperCleaningRoutine()
        {
        }
    }


    public static TaskScheduler getInstance()
    {
        if(instance == null)
            instance = new TaskScheduler();
        return instance;
    }

    private TaskScheduler()
    {
        timer = new Timer();
        tasks = new Hashtable();
    }

    private void cancelTask(Action action)
    {
        if(tasks.containsKey(action))
        {
            ((TimerTask)tasks.get(action)).cancel();
            tasks.remove(action);
        }
    }
    
    // Runs the action repeatedly, replacing any task already scheduled for it
    public final void schedule(Action action, long period)
    {
        // A null action is ignored. The first run comes after one period and then every period
        // milliseconds; Timer rejects a period of zero or less.
        if(action != null)
        {
            cancelTask(action);
            TimerTask task = new ActionTimerTask(action);
            timer.scheduleAtFixedRate(task, period, period);
            tasks.put(action, task);
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fz");
    }

    public static void staticSuperCleaningRoutine()
    {
        // The next getInstance builds a new Timer and an empty task table.
        instance = null;
    }
}
