/*
 * Keeps one mutable static name string, shared across the package.
 */
package nordevo;

final class AppInfo {

	/**
	 * Null until assigned, since there is no initializer.
	 */
	public static String name;
	
}
