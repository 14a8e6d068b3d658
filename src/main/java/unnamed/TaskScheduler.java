package unnamed;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import multime.MultiME;

public final class TaskScheduler
{
    public static TaskScheduler instance;
    public Timer timer;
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
        
        public ActionTimerTask(Action var_action)
        {
            target = var_action;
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

    private void cancelTask(Action var_action)
    {
        if(tasks.containsKey(var_action))
        {
            TimerTask var_timer;
            (var_timer = (TimerTask)tasks.get(var_action)).cancel();
            tasks.remove(var_action);
        }
    }
    
    // Runs the action repeatedly, replacing any task already scheduled for it
    public final void schedule(Action var_action, long var_delay)
    {
        if(var_action != null)
        {
            cancelTask(var_action);
            TimerTask var_timer = new ActionTimerTask(var_action);
            timer.scheduleAtFixedRate(var_timer, var_delay, var_delay);
            tasks.put(var_action, var_timer);
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fz");
    }

    public static void staticSuperCleaningRoutine()
    {
        instance = null;
    }
}
