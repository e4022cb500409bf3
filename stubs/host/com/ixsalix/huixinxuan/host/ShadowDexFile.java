// Host stand-in for the device's dex file: lists the app's compiled classes (target/classes) as its entries,
// so MainActivity finds its tab fragments and ARouter its routes on the JVM.
package com.ixsalix.huixinxuan.host;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Every DexFile opened under this shadow lists the same entries, whatever file it was given: the
 * .class files under app.classes.dir (default target/classes), as dotted names. On Android,
 * entries() lists only the classes inside that dex file.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
  private static volatile List<String> classNames;
  private String name;

  @Implementation
  protected void __constructor__(String fileName) {
    this.name = fileName;
  }

  @Implementation
  protected void __constructor__(File file) {
    this.name = file.getPath();
  }

  @Implementation
  protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags)
      throws IOException {
    return new DexFile(sourcePathName);
  }

  @Implementation
  protected Enumeration<String> entries() {
    return Collections.enumeration(classNames());
  }

  @Implementation
  protected String getName() {
    return name;
  }

  @Implementation
  protected void close() {}

  static List<String> classNames() {
    if (classNames == null) {
      Path root = Paths.get(System.getProperty("app.classes.dir", "target/classes"));
      try (Stream<Path> s = Files.walk(root)) {
        classNames = s.filter(p -> p.toString().endsWith(".class"))
            .map(p -> root.relativize(p).toString())
            .map(n -> n.substring(0, n.length() - ".class".length()).replace(File.separatorChar, '.'))
            .sorted()
            .collect(Collectors.toUnmodifiableList());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return classNames;
  }
}
