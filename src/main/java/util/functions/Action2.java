package util.functions;

/**
 * A callback without arguments, such as a dialog button's action.
 */
public interface Action2 {

    void call();
}
