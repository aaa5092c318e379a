// Jetifies the given AARs in place, as the Android Gradle plugin's Jetifier does for a library built on the
// old support library: its classes, resources and manifest are rewritten from android.support.* to androidx.*
// (jetifier-processor with its default config). An AAR done once is left alone until it is copied again.
// Usage (pom.xml runs it before aapt-link.sh unpacks the AARs): java -cp JETIFIER Jetify.java FILE.aar...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor processor = null;
    for (String name : args) {
      File in = new File(name).getAbsoluteFile();
      File stamp = new File(in.getParentFile(), "." + in.getName() + ".jetified");
      if (!in.isFile()) throw new IllegalArgumentException("Jetify: no such file " + in);
      if (stamp.isFile() && stamp.lastModified() >= in.lastModified()) continue;
      if (processor == null) {
        // the settings the Android Gradle plugin's JetifyTransform passes, with the default config; entries get
        // the current time, so that the unzip into target/classes (overwrite="false") replaces classes unpacked
        // before they were jetified
        processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
            false /* reversedMode */, false /* rewritingSupportLib */, true /* useFallbackIfTypeIsMissing */,
            false /* allowAmbiguousPackages */, true /* stripSignatures */, null /* dataBindingVersion */,
            TimestampsPolicy.Companion.getNOW());
      }
      File out = new File(in.getParentFile(), in.getName() + ".jetify-tmp");
      Files.deleteIfExists(out.toPath());
      int modified = processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false).getNumberOfLibsModified();
      Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
      Files.write(stamp.toPath(), new byte[0]);
      System.out.println("Jetify: " + in.getName() + (modified > 0 ? " rewritten to androidx" : " has no support-library references"));
    }
  }
}
