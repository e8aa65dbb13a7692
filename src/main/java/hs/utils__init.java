/*
 * Sets up the Clojure namespace hs.utils when this class is loaded: the static block first fills
 * the static fields with vars, symbols and metadata maps, then runs load under pushed namespace
 * and loader bindings. load switches to hs.utils, then gives each var its metadata and root value,
 * in a fixed order. The vars are reached only through these shared static fields, so __init0 must
 * run before load. Any failure escapes from load unwrapped.
 */
package hs;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds every var and constant as a public static field, so each one is built once and then reused
 * by load.
 */
public class utils__init {

    public static Var inNs;
    /**
     * The symbol hs.utils is what in-ns receives, and it is also compared with coreName to pick
     * the transaction branch.
     */
    public static AFn hsUtilsName;
    public static AFn coreName;
    public static Var expandFile;
    public static AFn expandFileMeta;
    public static Var home;
    public static AFn homeMeta;
    public static Var staticDir;
    public static AFn staticDirMeta;
    public static Var root;
    public static AFn rootMeta;
    public static Var atom;
    public static Var changeRoot;
    public static AFn changeRootMeta;
    public static Var expandRoot;
    public static AFn expandRootMeta;
    public static Var expandWithRoot;
    public static AFn expandWithRootMeta;
    public static Var isRoot;
    public static AFn isRootMeta;
    public static Var ignores;
    public static AFn ignoresMeta;
    /**
     * A two-element set of file names, built in __init0 and bound as the root of ignores.
     */
    public static AFn ignoresSet;
    public static Var ls;
    public static AFn lsMeta;
    public static Var saveFile;
    public static AFn saveFileMeta;
    public static Var getHostAddress;
    public static AFn getHostAddressMeta;

    static {
        __init0();
        // Pushes thread bindings for the current namespace and class loader, so that the in-ns
        // call inside load changes only this thread's binding.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("hs.utils__init").getClassLoader());
        try{
        load();}
        finally {
            // This is in finally so the pushed bindings are popped even when load throws, and the
            // thread is not left inside hs.utils.
            Var.popThreadBindings();
        }
    }

    /**
     * in-ns runs first so the current namespace is hs.utils before anything else runs; the later
     * steps then bind roots directly on the interned vars.
     */
    public static void load() {
        try {
        ((IFn)inNs.getRawRoot()).invoke(hsUtilsName);
        new utils$loading__6737__auto____825().invoke();
        // The transaction step is skipped only when the namespace being loaded is clojure.core
        // itself; for hs.utils the symbols differ, so the step always runs.
        if (!hsUtilsName.equals(coreName)){
            {
                LockingTransaction.runInTransaction(new utils$fn__827());
            }
        }
        // A single local V is reused for each var; each metadata is set before its root is bound.
        Var V = expandFile;
        V.setMeta((IPersistentMap) expandFileMeta);
        V.bindRoot(new utils$expand_file());
        V = home;
        V.setMeta((IPersistentMap) homeMeta);
        // home and static get plain string roots, "/" and "/static", not functions.
        V.bindRoot("/");
        V = staticDir;
        V.setMeta((IPersistentMap) staticDirMeta);
        V.bindRoot("/static");
        V = root;
        V.setMeta((IPersistentMap) rootMeta);
        // root holds a new atom whose value starts as nil, so its state can change while the var
        // itself keeps the same root.
        V.bindRoot(((IFn)atom.getRawRoot()).invoke(null));
        V = changeRoot;
        V.setMeta((IPersistentMap) changeRootMeta);
        V.bindRoot(new utils$change_root());
        V = expandRoot;
        V.setMeta((IPersistentMap) expandRootMeta);
        V.bindRoot(new utils$expand_root());
        V = expandWithRoot;
        V.setMeta((IPersistentMap) expandWithRootMeta);
        V.bindRoot(new utils$expand_with_root());
        V = isRoot;
        V.setMeta((IPersistentMap) isRootMeta);
        V.bindRoot(new utils$root_QMARK_());
        V = ignores;
        V.setMeta((IPersistentMap) ignoresMeta);
        V.bindRoot(ignoresSet);
        V = ls;
        V.setMeta((IPersistentMap) lsMeta);
        V.bindRoot(new utils$ls());
        V = saveFile;
        V.setMeta((IPersistentMap) saveFileMeta);
        V.bindRoot(new utils$save_file());
        V = getHostAddress;
        V.setMeta((IPersistentMap) getHostAddressMeta);
        V.bindRoot(new utils$get_host_address());
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw is never reached; it exists only to satisfy
            // Java's rule that the catch block must end abruptly.
            throw rethrow(thrown);
        }
    }
    public static void __init0(){
    inNs = (Var) RT.var("clojure.core","in-ns");
    hsUtilsName = (AFn) Symbol.intern(null, "hs.utils");
    coreName = (AFn) Symbol.intern(null, "clojure.core");
    expandFile = (Var) RT.var("hs.utils","expand-file");
    expandFileMeta =
    (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
        Tuple.create(Symbol.intern(null, "s"))
        )),RT.keyword(null, "line"), 9,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    home = (Var) RT.var("hs.utils","home");
    homeMeta =
    (AFn) RT.map(RT.keyword(null, "line"), 16,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    // The Java field is named staticDir, but the var it holds is hs.utils/static.
    staticDir = (Var) RT.var("hs.utils","static");
    staticDirMeta =
    (AFn) RT.map(RT.keyword(null, "line"), 17,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    root = (Var) RT.var("hs.utils","root");
    rootMeta =
    (AFn) RT.map(RT.keyword(null, "line"), 22,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    // Only clojure.core/atom is looked up here; load calls its root to make the value bound to
    // root.
    atom = (Var) RT.var("clojure.core","atom");
    changeRoot = (Var) RT.var("hs.utils","change-root");
    changeRootMeta =
    (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
        Tuple.create(Symbol.intern(null, "path"))
        )),RT.keyword(null, "line"), 24,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    expandRoot = (Var) RT.var("hs.utils","expand-root");
    expandRootMeta =
    (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
        Tuple.create()
        )),RT.keyword(null, "line"), 27,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    expandWithRoot = (Var) RT.var("hs.utils","expand-with-root");
    expandWithRootMeta =
    (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
        Tuple.create(Symbol.intern(null, "child"))
        )),RT.keyword(null, "line"), 32,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    isRoot = (Var) RT.var("hs.utils","root?");
    isRootMeta =
    (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
        Tuple.create(Symbol.intern(null, "path"))
        )),RT.keyword(null, "line"), 35,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    ignores = (Var) RT.var("hs.utils","ignores");
    ignoresMeta =
    (AFn) RT.map(RT.keyword(null, "line"), 38,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    ignoresSet =
    (AFn) PersistentHashSet.create(".DS_Store", ".git");
    ls = (Var) RT.var("hs.utils","ls");
    lsMeta =
    (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
        Tuple.create(Symbol.intern(null, "folder"))
        )),RT.keyword(null, "line"), 39,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    saveFile = (Var) RT.var("hs.utils","save-file");
    saveFileMeta =
    (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
        Tuple.create(Symbol.intern(null, "tmp"),
        Symbol.intern(null, "path"))
        )),RT.keyword(null, "line"), 61,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    getHostAddress = (Var) RT.var("hs.utils","get-host-address");
    getHostAddressMeta =
    (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
        Tuple.create()
        )),RT.keyword(null, "line"), 64,RT.keyword(null, "column"),
        1,RT.keyword(null, "file"),"hs/utils.clj");
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure removes the cast at run time, so the original throwable is thrown
        // unchanged and no ClassCastException arises.
        throw (T) thrown;
    }
}
