// Stand-in for Mortar 0.x (not served at that version): the members this app calls, nothing more.
package mortar;

/** Describes a scope: its name, and the Dagger module that its child graph adds. */
public interface Blueprint {
    String getMortarScopeName();

    Object getDaggerModule();
}
