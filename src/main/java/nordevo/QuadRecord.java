/*
 * Groups four strings as one plain mutable value with no validation.
 */
package nordevo;

final class QuadRecord {

	String first;
	String second;
	String third;
	String fourth;
}
