/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.dynamic;

/** An object handed across as a wrapper; ObjectWrapper.w unwraps it. */
public interface IObjectWrapper {
}
