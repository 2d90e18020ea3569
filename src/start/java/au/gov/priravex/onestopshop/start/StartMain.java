package au.gov.priravex.onestopshop.start;

import au.gov.priravex.onestopshop.stubs.StubWebService;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app as Android would, under Robolectric, against the stand-in web service
 * on this machine. Run it with `mvn -q test-compile exec:java`.
 */
public class StartMain {

    public static void main(String[] args) throws Exception {
        // Robolectric loads the app's classes from java.class.path, which exec:java leaves as Maven's.
        StringBuilder classPath = new StringBuilder();
        for (URL url : ((URLClassLoader) StartMain.class.getClassLoader()).getURLs()) {
            classPath.append(new File(url.toURI())).append(File.pathSeparator);
        }
        System.setProperty("java.class.path", classPath.toString());
        StubWebService service = StubWebService.start();
        System.setProperty("onestopshop.webservice.url", service.baseUrl());
        System.out.println("Stand-in web service: " + service.baseUrl());
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        service.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
