package unnamed;

import multime.MultiME;

/**
            
<p>
Run the search in a new thread. SearchForm.searchFrom does just call SearchForm.runSearch().
</p>

*/


public final class FileSearchThread extends Thread {

    


    private final SearchForm outer;


static {
    MultiME.classLoaded("bv");
}

public FileSearchThread (SearchForm outer) {
    this.outer = outer;
}

public final void run () {
    try {    
        SearchForm.searchFrom(outer, outer.pattern);
    }

    catch (Exception e) {
    }
}



    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bv");
    }


    public static void staticSuperCleaningRoutine() {}
}
