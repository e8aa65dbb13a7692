/*
 * Sets up the hs.env namespace by referring clojure.core and registering itself as loaded. It also
 * holds two functions that print hs's start and shutdown messages.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

// (ns hs.env)
final class env$loading__6737__auto____606 extends AFunction {
    final static Var referVar = (Var)RT.var("clojure.core", "refer");

    public Object invoke() {
        return ((IFn)referVar.getRawRoot()).invoke(env__init.coreSymbol);
    }
}

/**
 * Has no body of its own: the inherited invoke registers whatever *ns* is current, so it must run
 * while hs.env is loading.
 */
final class env$fn__817 extends config$fn__592 {
}

// defaults' :init
final class env$fn__819 extends AFunction {
    public Object invoke() {
        System.out.println("hs started successfully");
        return null;
    }
}

// defaults' :stop
final class env$fn__822 extends AFunction {
    public Object invoke() {
        System.out.println("hs has shut down successfully");
        return null;
    }
}
