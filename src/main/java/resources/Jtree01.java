/*
 * Declares an empty public class in the resources package, with no members.
 */
package resources;

public class Jtree01 {
}
