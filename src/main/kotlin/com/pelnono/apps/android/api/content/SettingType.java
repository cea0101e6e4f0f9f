package com.pelnono.apps.android.api.content;

/**
 * The kind of a Setting: a setting the API types "boolean" (Setting.type 1) or any other (2), the
 * int being the constant's ordinal plus one. A parcel carries the constant's name.
 */
public enum SettingType {
    BOOLEAN,
    UNKNOWN
}
