// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): only the members this app calls.
package me.yokeyword.fragmentation;

/**
 * Marks a fragment that the navigation helpers of {@link SupportFragment} and
 * {@link SupportActivity} accept. Every implementation is expected to be an
 * android.support.v4.app.Fragment; the app only uses this type as a parameter type.
 */
public interface ISupportFragment {
}
