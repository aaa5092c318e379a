package dagger.android;

/**
 * The only member, v(), returns b<Object>.
 */
public interface d {
    b<Object> v();
}
