/*
 * Rewrites compiled classes in place so that references to old support-library types point at the
 * androidx and material packages instead. main builds one Remapper over the PREFIXES table and
 * walks every directory given as an argument. Each .class file found is read with ASM, passed
 * through a ClassRemapper that asks the Remapper for each internal type name, and written back
 * over the same file.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: rewrites the old support-library names (android.support.*) in compiled library classes
 * to their androidx names, as Android's jetifier does. Usage: java -cp asm:asm-commons Jetify.java DIR...
 */
public class Jetify {
    /**
     * Rows are tried top to bottom and the first matching prefix wins, so the ViewPager row must
     * stay above the general v4/view row. With that order,
     * android/support/v4/view/ViewPager$LayoutParams becomes
     * androidx/viewpager/widget/ViewPager$LayoutParams rather than
     * androidx/core/view/ViewPager$LayoutParams.
     */
    private static final String[][] PREFIXES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] prefix : PREFIXES) {
                    if (name.startsWith(prefix[0])) {
                        // Keeps everything after the prefix, nested-class suffix included; a name
                        // matching no row comes back unchanged.
                        return prefix[1] + name.substring(prefix[0].length());
                    }
                }
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // With flags 0 nothing is recomputed; renaming types leaves the bytecode
                // unchanged, so the frames read from the file are carried through.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
