package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Namespace;
import clojure.lang.Ref;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// (ns hs.config (:require [mount.core :refer [args defstate]]))
final class config$loading__6737__auto____171 extends AFunction {
    final static Var referVar = (Var)RT.var("clojure.core", "refer");
    final static Var requireVar = (Var)RT.var("clojure.core", "require");

    /**
     * Clojure.core is referred into the new namespace before mount.core is loaded, so that args
     * and defstate resolve.
     */
    public Object invoke() {
        ((IFn)referVar.getRawRoot()).invoke(config__init.coreSymbol);
        return ((IFn)requireVar.getRawRoot()).invoke(Symbol.intern("mount.core"));
    }
}

// Adds the namespace being loaded (*ns*) to the loaded libs. The other namespaces' loaders run it under their own names.
class config$fn__592 extends AFunction {
    final static Var loadedLibsVar = (Var)RT.var("clojure.core", "*loaded-libs*");
    final static Var conjVar = (Var)RT.var("clojure.core", "conj");

    public Object invoke() {
        // A commute only works inside a running transaction, which core__init opens with
        // runInTransaction.
        return ((Ref)loadedLibsVar.deref()).commute((IFn)conjVar.getRawRoot(), RT.list(((Namespace)RT.CURRENT_NS.deref()).getName()));
    }
}

// defstate's defonce of env.
final class config$fn__594 extends AFunction {
    public Object invoke() {
        // The root is bound only when it is missing, so reloading the namespace keeps the value of
        // a running env.
        if(!config__init.envVar.hasRoot()) {
            config__init.envVar.bindRoot(null);
        }
        return config__init.envVar;
    }
}

// env's :start: the args mount was started with.
final class config$fn__597 extends AFunction {
    final static Var argsVar = (Var)RT.var("mount.core", "args");

    public Object invoke() {
        return ((IFn)argsVar.getRawRoot()).invoke();
    }
}

/**
 * Runs when the namespace is reloaded while env is running. The running value is kept.
 */
final class config$fn__599 extends AFunction {
    public Object invoke() {
        System.out.println("<< #'hs.config/env is running and its :on-reload is :noop: its redefinition was skipped >>");
        return null;
    }
}
