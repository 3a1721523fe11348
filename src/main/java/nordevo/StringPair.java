/*
 * Pairs two strings as one mutable key-value holder; both start null.
 */
package nordevo;

final class StringPair {
	
	String key;
	String value;
}
