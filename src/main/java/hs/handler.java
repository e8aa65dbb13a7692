package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Objects;

// (ns hs.handler (:require [compojure.core :refer [routes GET POST PUT]] [compojure.route :as route] [hs.utils :as utils]
//   [mount.core :as mount :refer [defstate]] [ring.middleware.params :refer [wrap-params]]
//   [ring.middleware.multipart-params :refer [wrap-multipart-params]] [ring.util.codec :as codec]))
final class handler$loading__6737__auto____604 extends AFunction {
    final static Var referVar = (Var)RT.var("clojure.core", "refer");
    final static Var requireVar = (Var)RT.var("clojure.core", "require");

    public Object invoke() {
        ((IFn)referVar.getRawRoot()).invoke(handler__init.coreSymbol);
        return ((IFn)requireVar.getRawRoot()).invoke(Symbol.intern("compojure.core"), Symbol.intern("compojure.route"),
                Symbol.intern("hs.utils"), Symbol.intern("mount.core"), Symbol.intern("ring.middleware.params"),
                Symbol.intern("ring.middleware.multipart-params"), Symbol.intern("ring.util.codec"));
    }
}

final class handler$fn__3189 extends config$fn__592 {
}

// The page of a folder: a link for each of its entries, and a form that uploads a file into it.
final class handler$ll extends AFunction {
    final static Var lsVar = (Var)RT.var("hs.utils", "ls");

    public Object invoke(Object path) {
        // The path comes from the query, so it is HTML-escaped before it goes into the heading.
        StringBuilder page = new StringBuilder("<h1>Dir: ").append(escape(path)).append("</h1>\n<ul>\n");
        for(Object entry : (Iterable<?>)((IFn)lsVar.getRawRoot()).invoke(path)) {
            // The href is written as ls built it. Only the name is escaped, so a file named
            // 1<2.txt shows as 1&lt;2.txt.
            page.append("<li><a href=\"").append(utils$ls.hrefKey.invoke(entry)).append("\">")
                    .append(escape(utils$ls.nameKey.invoke(entry))).append("</a></li>\n");
        }
        return page.append("</ul>\n<form method=\"post\" enctype=\"multipart/form-data\">")
                .append("<input type=\"file\" name=\"file\"><input type=\"submit\" value=\"Upload\"></form>\n").toString();
    }

    /**
     * & must be replaced first, or the & of the later entities would be escaped again. Text must
     * not be null. Example: "a\"<b" becomes "a&quot;&lt;b".
     */
    static String escape(Object text) {
        return text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

// defstate's defonce of app-routes.
final class handler$fn__3215 extends AFunction {
    public Object invoke() {
        // The root is bound only when it is missing, so a reload keeps running routes.
        if(!handler__init.appRoutesVar.hasRoot()) {
            handler__init.appRoutesVar.bindRoot(null);
        }
        return handler__init.appRoutesVar;
    }
}

// app-routes' own :start: every request is not found.
final class handler$fn__3218 extends AFunction {
    final static Var notFoundVar = (Var)RT.var("compojure.route", "not-found");

    public Object invoke() {
        // This is also the last of the hs routes, so any request left unmatched gets this body.
        return ((IFn)notFoundVar.getRawRoot()).invoke("Not Found");
    }
}

final class handler$fn__3220 extends AFunction {
    public Object invoke() {
        // Runs when the namespace is reloaded while app-routes is running. The old routes stay.
        System.out.println("<< #'hs.handler/app-routes is running and its :on-reload is :noop: its redefinition was skipped >>");
        return null;
    }
}

// The routes of hs: folder pages, downloads, uploads and the change of root.
final class handler$hs_routes extends AFunction {
    final static Var routesVar = (Var)RT.var("compojure.core", "routes");
    final static Var makeRouteVar = (Var)RT.var("compojure.core", "make-route");
    final static Var filesVar = (Var)RT.var("compojure.route", "files");
    final static Var homeVar = (Var)RT.var("hs.utils", "home");
    final static Var staticVar = (Var)RT.var("hs.utils", "static");
    final static Var expandRootVar = (Var)RT.var("hs.utils", "expand-root");
    final static Var saveFileVar = (Var)RT.var("hs.utils", "save-file");
    final static Var changeRootVar = (Var)RT.var("hs.utils", "change-root");
    final static Var startVar = (Var)RT.var("mount.core", "start");
    final static Var stopVar = (Var)RT.var("mount.core", "stop");
    final static Var urlDecodeVar = (Var)RT.var("ring.util.codec", "url-decode");
    final static Keyword getKey = (Keyword)RT.keyword(null, "get");
    final static Keyword postKey = (Keyword)RT.keyword(null, "post");
    final static Keyword putKey = (Keyword)RT.keyword(null, "put");
    final static Keyword rootKey = (Keyword)RT.keyword(null, "root");
    final static Keyword paramsKey = (Keyword)RT.keyword(null, "params");
    final static Keyword uriKey = (Keyword)RT.keyword(null, "uri");
    final static Keyword tempfileKey = (Keyword)RT.keyword(null, "tempfile");
    final static Keyword filenameKey = (Keyword)RT.keyword(null, "filename");

    public Object invoke() {
        IFn makeRoute = (IFn)makeRouteVar.getRawRoot();
        // home is read once, when the routes are built. A new value takes effect only after
        // app-routes restarts.
        Object home = homeVar.getRawRoot();
        // (GET home [dir] (ll (or dir home)))
        IFn page = new AFunction() {
            public Object invoke(Object request) {
                // Params are keyed by strings, as wrap-params leaves them. A missing dir shows the
                // root folder.
                return ((IFn)handler__init.llVar.getRawRoot()).invoke(Objects.requireNonNullElse(param(request, "dir"), home));
            }
        };
        // (POST home [dir file] (save-file (:tempfile file) (str dir "/" (:filename file))) (ll (or dir home)))
        IFn upload = new AFunction() {
            public Object invoke(Object request) {
                // file is the multipart map, with :tempfile and :filename.
                Object file = param(request, "file");
                ((IFn)saveFileVar.getRawRoot()).invoke(tempfileKey.invoke(file),
                        Objects.toString(param(request, "dir"), "") + "/" + filenameKey.invoke(file));
                // The reply is the page of the folder that was just uploaded into.
                return page.invoke(request);
            }
        };
        // (PUT "*" {uri :uri} (change-root (codec/url-decode uri)) (mount/stop #'app-routes) (mount/start #'app-routes) "ok")
        IFn changeRoot = new AFunction() {
            public Object invoke(Object request) {
                ((IFn)changeRootVar.getRawRoot()).invoke(((IFn)urlDecodeVar.getRawRoot()).invoke(uriKey.invoke(request)));
                ((IFn)stopVar.getRawRoot()).invoke(handler__init.appRoutesVar);
                ((IFn)startVar.getRawRoot()).invoke(handler__init.appRoutesVar);
                return "ok";
            }
        };
        // Route order matters: the folder page, the static files, the upload, the root change, and
        // not-found last. The files root is fixed here from expand-root, which is why a root
        // change restarts app-routes.
        return ((IFn)routesVar.getRawRoot()).invoke(makeRoute.invoke(getKey, home, page),
                ((IFn)filesVar.getRawRoot()).invoke(staticVar.getRawRoot(), RT.map(rootKey, ((IFn)expandRootVar.getRawRoot()).invoke())),
                makeRoute.invoke(postKey, home, upload),
                makeRoute.invoke(putKey, "*", changeRoot),
                new handler$fn__3218().invoke());
    }

    static Object param(Object request, String name) {
        return RT.get(paramsKey.invoke(request), name);
    }
}

// app-routes' :start, swapped in by the loader.
final class handler$fn__3237 extends AFunction {
    public Object invoke() {
        // hs-routes is looked up at each start, so a redefined hs-routes is used.
        return ((IFn)handler__init.hsRoutesVar.getRawRoot()).invoke();
    }
}

// The ring handler: the app-routes Var itself, so that a restart of the state takes effect at once.
final class handler$app extends AFunction {
    final static Var wrapParamsVar = (Var)RT.var("ring.middleware.params", "wrap-params");
    final static Var wrapMultipartParamsVar = (Var)RT.var("ring.middleware.multipart-params", "wrap-multipart-params");

    public Object invoke() {
        // Multipart parsing is the outer wrapper. Both wrappers add to :params.
        return ((IFn)wrapMultipartParamsVar.getRawRoot()).invoke(((IFn)wrapParamsVar.getRawRoot()).invoke(handler__init.appRoutesVar));
    }
}
