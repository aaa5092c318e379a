package dagger.android;

/**
 * The only member, v(), returns AndroidInjector<Object>.
 */
public interface d {
    AndroidInjector<Object> v();
}
