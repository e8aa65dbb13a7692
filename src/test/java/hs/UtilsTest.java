/*
 * Checks hs.utils path rules by calling its Vars by name, with no server running. After each test
 * the root atom is cleared, so expand-root falls back to the env option. Tests cover ls ordering,
 * ignores and parent links, tilde and blank handling, and joining paths under a changed root.
 */
package hs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The folder rules of hs.utils, through its Vars.
class UtilsTest {
    static IFn var(String name) {
        return Clojure.var("hs.utils", name);
    }

    @BeforeAll
    static void load() {
        // hs.utils must be loaded before its Vars have functions bound.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("hs.utils"));
    }

    @AfterEach
    void resetRoot() {
        // Nil clears the root so the next test starts from the option.
        var("change-root").invoke(null);
    }

    @Test
    void lsPutsFoldersFirstLeavesIgnoresOutAndLinksTheParent() throws Exception {
        Path root = Files.createTempDirectory("hs");
        // The assertions expect .DS_Store and .git to be left out by the ignores set.
        for(String file : new String[] {"a.txt", "c.txt", ".DS_Store"}) {
            Files.writeString(root.resolve(file), "");
        }
        Files.createDirectories(root.resolve("d/c"));
        Files.createDirectories(root.resolve(".git"));
        var("change-root").invoke(root.toString());
        Object top = var("ls").invoke("/");
        // Only the first entry's position is checked; the rest are compared as a set, because
        // listFiles gives no fixed order.
        assertEquals(Clojure.read("{:href \"/?dir=/d\" :name \"d/\"}"), RT.first(top));
        assertEquals(Clojure.read("#{{:href \"/?dir=/d\" :name \"d/\"} {:href \"/static/a.txt\" :name \"a.txt\"}"
                + " {:href \"/static/c.txt\" :name \"c.txt\"}}"), PersistentHashSet.create((List<?>)top));
        // The parent of "/d" is "", which is the root, so its link is "/".
        assertEquals(Clojure.read("[{:href \"/\" :name \"../\"} {:href \"/?dir=/d/c\" :name \"c/\"}]"), var("ls").invoke("/d"));
        assertEquals(Clojure.read("[{:href \"/?dir=/d\" :name \"../\"}]"), var("ls").invoke("/d/c"));
    }

    @Test
    void expandFileTakesTildeAsHomeAndBlankAsTheCurrentFolder() {
        assertEquals(System.getProperty("user.home") + "/x", var("expand-file").invoke("~/x"));
        assertEquals("./", var("expand-file").invoke(" "));
        assertEquals("./", var("expand-file").invoke(null));
        assertEquals("/srv", var("expand-file").invoke("/srv"));
    }

    @Test
    void changeRootMovesExpandRoot() {
        var("change-root").invoke("/srv/a");
        assertEquals("/srv/a", var("expand-root").invoke());
        assertEquals("/srv/a/b", var("expand-with-root").invoke("/b"));
        // The parent step is dropped at "/" before joining, so it cannot leave /srv/a.
        assertEquals("/srv/a/b", var("expand-with-root").invoke("/../b"));
    }
}
