/*
 * Works out which folder hs serves and builds folder listings. expand-root takes the root atom's
 * path, or else the option from hs.config's env, and runs it through expand-file. expand-with-root
 * joins a request path under that result; ls uses it to list folders and save-file uses it to
 * place uploads. change-root resets the atom, so later calls see the new folder. get-host-address
 * finds the address that hs logs at startup.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.File;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

// (ns hs.utils (:require [clojure.java.io :as io] [hs.config :refer [env]]))
final class utils$loading__6737__auto____825 extends AFunction {
    final static Var referVar = (Var)RT.var("clojure.core", "refer");
    final static Var requireVar = (Var)RT.var("clojure.core", "require");

    public Object invoke() {
        ((IFn)referVar.getRawRoot()).invoke(utils__init.coreName);
        return ((IFn)requireVar.getRawRoot()).invoke(Symbol.intern("clojure.java.io"), Symbol.intern("hs.config"));
    }
}

final class utils$fn__827 extends config$fn__592 {
}

// A path as the user typed it: ~ is the user's home, blank is the current folder.
final class utils$expand_file extends AFunction {
    public Object invoke(Object s) {
        String path = (String)s;
        // Null and blank both give "./"; for example " " becomes "./".
        if(path == null || path.isBlank()) {
            return "./";
        }
        // Only the first character is swapped: with user.home "/home/u", "~/x" gives "/home/u/x"
        // and "~x" gives "/home/ux".
        return path.startsWith("~") ? System.getProperty("user.home") + path.substring(1) : path;
    }
}

final class utils$change_root extends AFunction {
    public Object invoke(Object path) {
        // Resetting to nil makes expand-root fall back to the env option.
        return ((Atom)utils__init.root.getRawRoot()).reset(path);
    }
}

// The folder being served: the root atom where it is set, else the --dir option.
final class utils$expand_root extends AFunction {
    final static Var envVar = (Var)RT.var("hs.config", "env");
    final static Keyword optionsKey = (Keyword)RT.keyword(null, "options");
    final static Keyword dirKey = (Keyword)RT.keyword(null, "dir");

    public Object invoke() {
        Object root = ((Atom)utils__init.root.getRawRoot()).deref();
        // RT.get on a nil env gives nil here, which expand-file turns into "./".
        Object dir = root != null ? root : RT.get(RT.get(envVar.getRawRoot(), optionsKey), dirKey);
        return ((IFn)utils__init.expandFile.getRawRoot()).invoke(dir);
    }
}

// A path under the root: its parent steps stop at the root.
final class utils$expand_with_root extends AFunction {
    public Object invoke(Object child) {
        // Normalizing against "/" drops parent steps that would climb past "/". For example, with
        // root "/srv/a", "/../b" becomes "/b" and the result is "/srv/a/b". A null child gives the
        // root followed by "/".
        return ((IFn)utils__init.expandRoot.getRawRoot()).invoke() + Paths.get("/", Objects.toString(child, "")).normalize().toString();
    }
}

final class utils$root_QMARK_ extends AFunction {
    public Object invoke(Object path) {
        // Treats null, blank, and the home Var's value as the root.
        return path == null || ((String)path).isBlank() || path.equals(utils__init.home.getRawRoot());
    }
}

// The entries of a folder under the root, folders first, each with its link and name.
final class utils$ls extends AFunction {
    final static Keyword hrefKey = (Keyword)RT.keyword(null, "href");
    final static Keyword nameKey = (Keyword)RT.keyword(null, "name");

    public Object invoke(Object folder) {
        // At the root, under is empty, so child paths come out as "/name".
        String under = isRoot(folder) ? "" : (String)folder;
        ArrayList<Object> entries = new ArrayList<>();
        if(!under.isEmpty()) {
            // The parent is everything before the last slash: "/docs/deep" gives "/docs", and "/d"
            // gives "", which folderEntry links to home.
            entries.add(folderEntry(under.substring(0, under.lastIndexOf('/')), "../"));
        }
        // listFiles returns null when the path is not a readable directory; the empty array then
        // leaves only the parent link.
        File[] files = Objects.requireNonNullElse(new File((String)((IFn)utils__init.expandWithRoot.getRawRoot()).invoke(folder)).listFiles(), new File[0]);
        // False sorts before true, and Arrays.sort on objects is stable. So folders come first,
        // and listFiles order is kept within each group.
        Arrays.sort(files, Comparator.comparing(file -> !file.isDirectory()));
        for(File file : files) {
            String name = file.getName(), path = under + "/" + name;
            // Matched by bare name, so an ignored name is skipped at every depth.
            if(((IPersistentSet)utils__init.ignores.getRawRoot()).contains(name)) {
                continue;
            }
            entries.add(file.isDirectory() ? folderEntry(path, name + "/")
                    : RT.mapUniqueKeys(hrefKey, utils__init.staticDir.getRawRoot() + encode(path), nameKey, name));
        }
        return PersistentVector.create(entries);
    }

    static boolean isRoot(Object path) {
        // booleanCast accepts whatever truthy value the Var returns.
        return RT.booleanCast(((IFn)utils__init.isRoot.getRawRoot()).invoke(path));
    }

    static Object folderEntry(String path, String name) {
        Object home = utils__init.home.getRawRoot();
        return RT.mapUniqueKeys(hrefKey, isRoot(path) ? home : home + "?dir=" + encode(path), nameKey, name);
    }

    static String encode(String path) {
        // Form encoding turns spaces into "+" and slashes into "%2F". These replaces give "/my
        // docs/a" as "/my%20docs/a". A literal "+" is already "%2B", so it is not confused with a
        // space.
        return URLEncoder.encode(path, StandardCharsets.UTF_8).replace("+", "%20").replace("%2F", "/");
    }
}

// Copies an uploaded temporary file to a path under the root.
final class utils$save_file extends AFunction {
    final static Var copyVar = (Var)RT.var("clojure.java.io", "copy");

    public Object invoke(Object tmp, Object path) {
        // The target is joined under the root the same way ls joins paths, so the upload lands in
        // the listed folder.
        return ((IFn)copyVar.getRawRoot()).invoke(tmp, new File((String)((IFn)utils__init.expandWithRoot.getRawRoot()).invoke(path)));
    }
}

// This machine's LAN IPv4 address: that of an interface with a broadcast address.
final class utils$get_host_address extends AFunction {
    public Object invoke() {
        try {
            // The first interface with an address that has a broadcast address wins, in the
            // enumeration's order. IPv6 addresses have no broadcast address, so only IPv4 can
            // match.
            for(NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for(InterfaceAddress address : face.getInterfaceAddresses()) {
                    if(address.getBroadcast() != null) {
                        return address.getAddress().getHostAddress();
                    }
                }
            }
            // Null when no address has a broadcast address.
            return null;
        } catch(Exception thrown) {
            throw Util.sneakyThrow(thrown);
        }
    }
}
