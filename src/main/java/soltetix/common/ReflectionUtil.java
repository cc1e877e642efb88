package soltetix.common;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;

/**
 * Finds the classes of a package on the classpath, in directories and in jar files alike.
 */
public enum ReflectionUtil {

	INSTANCE;

	/**
	 * Returns the fully qualified names of the top-level classes of the package, with those of its
	 * sub-packages when recursive is true.
	 */
	public TreeSet<String> findClassNames(String packageName, boolean recursive) throws IOException {
		final TreeSet<String> out = new TreeSet<String>();
		final String path = packageName.replace('.', '/');
		final Enumeration<URL> resources = getClass().getClassLoader().getResources(path);
		while (resources.hasMoreElements()) {
			final URL url = resources.nextElement();
			if ("jar".equals(url.getProtocol())) {
				final Enumeration<JarEntry> entries = ((JarURLConnection)url.openConnection()).getJarFile().entries();
				while (entries.hasMoreElements()) {
					addClassName(out, entries.nextElement().getName(), path, recursive);
				}
			}
			else {
				addClassNames(out, new File(URLDecoder.decode(url.getFile(), "UTF-8")), path, recursive);
			}
		}
		return out;
	}

	private void addClassNames(TreeSet<String> out, File directory, String path, boolean recursive) {
		final File[] files = directory.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				if (recursive) addClassNames(out, files[i], path + "/" + files[i].getName(), recursive);
			}
			else {
				addClassName(out, path + "/" + files[i].getName(), path, recursive);
			}
		}
	}

	/**
	 * entryName is a resource path such as soltetix/common/Date.class; inner classes are left out.
	 */
	private void addClassName(TreeSet<String> out, String entryName, String path, boolean recursive) {
		if (entryName.startsWith(path + "/") && entryName.endsWith(".class") && entryName.indexOf('$') < 0
				&& (recursive || entryName.indexOf('/', path.length() + 1) < 0)) {
			out.add(entryName.substring(0, entryName.length() - ".class".length()).replace('/', '.'));
		}
	}
}
