/*
 * Holds one private type string, with no methods to read it.
 */
package tools;

public class ObjBase
{

        private String type_obj;

}
