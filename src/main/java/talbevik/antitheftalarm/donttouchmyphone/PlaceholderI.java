/*
 * Declares an empty abstract class with no fields or methods.
 */
package talbevik.antitheftalarm.donttouchmyphone;

public abstract class PlaceholderI {

}
