/*
 * Declares an empty class with no fields or methods.
 */
package Tool;

public class BaseUiListener
{
}
