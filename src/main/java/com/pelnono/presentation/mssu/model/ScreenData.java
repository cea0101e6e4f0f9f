/*
 * Abstract Parcelable base with no members, leaving all parcel methods to subclasses.
 */
package com.pelnono.presentation.mssu.model;

import android.os.Parcelable;

public abstract class ScreenData implements Parcelable {
}
