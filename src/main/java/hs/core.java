/*
 * Loads the hs.core Clojure namespace when the class initializes, then sends equals, toString,
 * hashCode, clone and main to the functions bound to private vars in that namespace. If a var is
 * unbound, the call falls back to Object's behavior, except main, which throws. The -main function
 * parses command-line options and starts the mount states with them. It then serves the app,
 * wrapped in the environment's middleware, on Jetty without blocking. A shutdown hook stops the
 * server, the states and the environment, in that order.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Reflector;
import clojure.lang.RestFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

public class core {
    /**
     * Each var starts unbound until the namespace defines it, so every method checks isBound
     * before calling it.
     */
    private static final Var mainVar = Var.internPrivate( "hs.core", "-main" );
    private static final Var equalsVar = Var.internPrivate( "hs.core", "-equals" );
    private static final Var toStringVar = Var.internPrivate( "hs.core", "-toString" );
    private static final Var hashCodeVar = Var.internPrivate( "hs.core", "-hashCode" );
    private static final Var cloneVar = Var.internPrivate( "hs.core", "-clone" );

    static {
        // The namespace is loaded once, the first time the class is used, so vars it defines are
        // bound before any override reads them.
        try {
            Util.loadWithClass( "/hs/core", core.class );
        } catch ( Throwable e ) {
            // rethrow never returns; the throw only tells the compiler that this path ends, and
            // the checked throwable escapes without being declared.
            throw rethrow( e );
        }
    }

    @Override
    public boolean equals( Object other ) {
        final Object fn =
                ( equalsVar.isBound() ? equalsVar.get() : null );
        // The function must return a Boolean; any other result fails the cast with a
        // ClassCastException.
        return ( null != fn ? ( (Boolean)( (IFn)fn ).invoke( this, other ) ).booleanValue() : super.equals( other ) );
    }

    @Override
    public String toString() {
        final Object fn =
                ( toStringVar.isBound() ? toStringVar.get() : null );
        return ( null != fn ? (String)( (IFn)fn ).invoke( this ) : super.toString() );
    }

    @Override
    public int hashCode() {
        final Object fn =
                ( hashCodeVar.isBound() ? hashCodeVar.get() : null );
        // A Number result is narrowed with intValue, so a Long 4294967297 yields 1.
        return ( null != fn ? ( (Number)( (IFn)fn ).invoke( this ) ).intValue() : super.hashCode() );
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        final Object fn =
                ( cloneVar.isBound() ? cloneVar.get() : null );
        // The fallback is Object.clone, which throws CloneNotSupportedException because core does
        // not implement Cloneable.
        return ( null != fn ? ( (IFn)fn ).invoke( this ) : super.clone() );
    }

    public static void main( String[] args ) {
        final Object fn =
                ( mainVar.isBound() ? mainVar.get() : null );
        // RT.seq turns an empty args array into nil, so -main then receives no arguments.
        if ( null != fn ) {
            ( (IFn)fn ).applyTo( RT.seq( args ) );
        } else {
            throw new UnsupportedOperationException( "hs.core/-main not defined" );
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable e ) throws T {
        // The cast is unchecked under erasure, so the original throwable is thrown unchanged and
        // unwrapped.
        throw (T)e;
    }
}

// (ns hs.core (:require [clojure.tools.cli :refer [parse-opts]] [hs.config] [hs.env :refer [defaults]]
//   [hs.handler :refer [app]] [hs.utils :refer [get-host-address]] [mount.core :as mount]
//   [ring.adapter.jetty :refer [run-jetty]]) (:gen-class))
final class core$loading__6737__auto____3321 extends AFunction {
    final static Var referVar = (Var)RT.var("clojure.core", "refer");
    final static Var requireVar = (Var)RT.var("clojure.core", "require");

    /**
     * Namespace setup refers clojure.core first, then requires every dependency the -main code
     * reads vars from.
     */
    public Object invoke() {
        ((IFn)referVar.getRawRoot()).invoke(core__init.coreSymbol);
        return ((IFn)requireVar.getRawRoot()).invoke(Symbol.intern("clojure.tools.cli"), Symbol.intern("hs.config"),
                Symbol.intern("hs.env"), Symbol.intern("hs.handler"), Symbol.intern("hs.utils"), Symbol.intern("mount.core"),
                Symbol.intern("ring.adapter.jetty"));
    }
}

final class core$fn__3323 extends config$fn__592 {
}

// Starts the states with the command line's options, then serves the app on their port until the JVM stops.
final class core$_main extends RestFn {
    final static Var parseOptsVar = (Var)RT.var("clojure.tools.cli", "parse-opts");
    final static Var startWithArgsVar = (Var)RT.var("mount.core", "start-with-args");
    final static Var stopVar = (Var)RT.var("mount.core", "stop");
    final static Var defaultsVar = (Var)RT.var("hs.env", "defaults");
    final static Var appVar = (Var)RT.var("hs.handler", "app");
    final static Var runJettyVar = (Var)RT.var("ring.adapter.jetty", "run-jetty");
    final static Var getHostAddressVar = (Var)RT.var("hs.utils", "get-host-address");
    final static Keyword optionsKey = (Keyword)RT.keyword(null, "options");
    final static Keyword portKey = (Keyword)RT.keyword(null, "port");
    final static Keyword joinKey = (Keyword)RT.keyword(null, "join?");
    final static Keyword middlewareKey = (Keyword)RT.keyword(null, "middleware");
    final static Keyword initKey = (Keyword)RT.keyword(null, "init");
    final static Keyword stopKey = (Keyword)RT.keyword(null, "stop");
    /**
     * Option spec for parse-opts. -d takes a folder and has no default. -p defaults to 3000 and is
     * parsed with Integer.valueOf, so "8080" gives 8080.
     */
    final static Object cliOptions = RT.vector(RT.vector("-d", "--dir DIR", "The folder to serve"),
            RT.vector("-p", "--port PORT", "The port to serve it on", RT.keyword(null, "default"), 3000L,
                    RT.keyword(null, "parse-fn"), new AFunction() {
                        public Object invoke(Object port) {
                            return Integer.valueOf((String)port);
                        }
                    }));

    /**
     * A required arity of 0 means every command-line argument arrives in doInvoke as a single rest
     * seq.
     */
    public int getRequiredArity() {
        return 0;
    }

    protected Object doInvoke(Object args) {
        // The whole parse result, not only its options, goes to start-with-args.
        Object opts = ((IFn)parseOptsVar.getRawRoot()).invoke(args, cliOptions);
        ((IFn)startWithArgsVar.getRawRoot()).invoke(opts);
        // Without -p this yields the default 3000 set in cliOptions.
        Object port = portKey.invoke(optionsKey.invoke(opts));
        Object defaults = defaultsVar.getRawRoot();
        // app is called to build the handler, which is then passed through the middleware function
        // under the defaults map's :middleware key.
        Object handler = ((IFn)middlewareKey.invoke(defaults)).invoke(((IFn)appVar.getRawRoot()).invoke());
        // join? false makes run-jetty return the server at once instead of blocking, so the
        // printing, init and hook setup below still run.
        Object server = ((IFn)runJettyVar.getRawRoot()).invoke(handler, RT.mapUniqueKeys(portKey, port, joinKey, false));
        System.out.println("Starting on: " + ((IFn)getHostAddressVar.getRawRoot()).invoke() + ":" + port);
        ((IFn)initKey.invoke(defaults)).invoke();
        // The server stops first so no request runs while mount states and the environment are
        // torn down.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            Reflector.invokeNoArgInstanceMember(server, "stop", false);
            ((IFn)stopVar.getRawRoot()).invoke();
            ((IFn)stopKey.invoke(defaults)).invoke();
        }));
        return null;
    }
}
