package com.lordemex.domain.usecase;

public interface StartupHolder<T> {
    /**
     * Interface fields are implicitly static, so evaluating this initialises Holder when
     * StartupHolder is initialised.
     */
    boolean begin=begin();
    static boolean begin(){
        // Touches Holder so that it is loaded; always true
        Holder holder = Holder.INSTANCE;
        return true;
    }
    final class Holder{
        static final Holder INSTANCE = new Holder();

        private Holder(){

        }
    }
}
