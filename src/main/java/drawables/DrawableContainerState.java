/*
 * Holds the shareable state of a DrawableContainer: its child drawables, the state set that
 * selects each child, and cached size, padding, opacity and tint settings. The copy constructor
 * keeps the original's children as ConstantStates where it can, so they are built lazily. It
 * shares the original's state sets and lookup maps by reference. addChild appends a child and
 * invalidates every cached measure. prepareConstantStates and getChild turn pending ConstantStates
 * into live, mutated drawables.
 */
package drawables;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.StateSet;

import collections.EmptyValue;
import collections.IntMap;
import collections.ValueStore;
import compat.DrawableTints;
import compat.LayoutHelper;
import search.SortedSearch;

public final class DrawableContainerState extends Drawable.ConstantState {
    /**
     * Set as the callback of each child added by addChild or inflated from a ConstantState.
     */
    public final DrawableContainer owner;
    public boolean mutated = false;
    public boolean dither = false;
    public boolean variablePadding = true;
    public int layoutDirection = 0;
    public int enterFadeDuration = 0;
    public int exitFadeDuration = 0;
    public Resources resources;
    /**
     * Density in dpi, which is 160 when neither res nor the original supplies a nonzero value.
     * Cached size and padding survive a copy only when this matches the original's density.
     */
    public int density;
    public int changingConfigurations;
    public int childChangingConfigurations;
    public boolean checkedConstantSize;
    public boolean checkedPadding;
    public boolean autoMirrored;
    public ColorFilter colorFilter;
    public boolean hasColorFilter;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
    /**
     * Cached padding, sizes and opacity count only while their valid flags are set. addChild
     * clears all of these flags, because a new child can change the result.
     */
    public Rect constantPadding;
    public boolean constantPaddingValid;
    public int constantWidth;
    public int constantHeight;
    public int constantMinimumWidth;
    public int constantMinimumHeight;
    public boolean constantSizeValid;
    public int opacity;
    public boolean hasOpacity;
    public boolean checkedDirection;
    /**
     * Child slots below numChildren, whose length is only the capacity. A slot may stay null while
     * its child waits in constantStates under the same index.
     */
    public Drawable[] drawables;
    public int numChildren;
    /**
     * Children not yet built, keyed by slot. The map becomes null once all of them are inflated.
     */
    public SparseArray<Drawable.ConstantState> constantStates;
    /**
     * State set per child, indexed like drawables and grown together with it by addChild.
     * getStateIndex matches against it.
     */
    public int[][] stateSets;
    public IntMap stateCache;
    public ValueStore intSparseArray;

    public DrawableContainerState(DrawableContainerState orig, DrawableContainer owner, Resources res) {
        this.owner = owner;
        Resources r = res != null ? res : orig != null ? orig.resources : null;
        this.resources = r;
        int density = orig != null ? orig.density : 0;
        int i = DrawableContainer.DEFAULT_STATE;
        // For example, with res null and no original the density stays 0 and is stored as 160. A
        // non-null res always overrides the original's density.
        density = res != null ? res.getDisplayMetrics().densityDpi : density;
        this.density = density != 0 ? density : 160;
        if (orig != null) {
            this.changingConfigurations = orig.changingConfigurations;
            this.childChangingConfigurations = orig.childChangingConfigurations;
            this.checkedConstantSize = true;
            this.checkedPadding = true;
            this.mutated = orig.mutated;
            this.dither = orig.dither;
            this.variablePadding = orig.variablePadding;
            this.layoutDirection = orig.layoutDirection;
            this.enterFadeDuration = orig.enterFadeDuration;
            this.exitFadeDuration = orig.exitFadeDuration;
            this.autoMirrored = orig.autoMirrored;
            this.colorFilter = orig.colorFilter;
            this.hasColorFilter = orig.hasColorFilter;
            this.tintList = orig.tintList;
            this.tintMode = orig.tintMode;
            this.hasTintList = orig.hasTintList;
            this.hasTintMode = orig.hasTintMode;
            // Cached padding and sizes are pixel values for one density, so after a density change
            // they stay invalid and must be measured again.
            if (orig.density == this.density) {
                if (orig.constantPaddingValid) {
                    this.constantPadding = orig.constantPadding != null ? new Rect(orig.constantPadding) : null;
                    this.constantPaddingValid = true;
                }
                if (orig.constantSizeValid) {
                    this.constantWidth = orig.constantWidth;
                    this.constantHeight = orig.constantHeight;
                    this.constantMinimumWidth = orig.constantMinimumWidth;
                    this.constantMinimumHeight = orig.constantMinimumHeight;
                    this.constantSizeValid = true;
                }
            }
            if (orig.hasOpacity) {
                this.opacity = orig.opacity;
                this.hasOpacity = true;
            }
            if (orig.checkedDirection) {
                this.checkedDirection = true;
            }
            Drawable[] origDr = orig.drawables;
            this.drawables = new Drawable[origDr.length];
            this.numChildren = orig.numChildren;
            SparseArray<Drawable.ConstantState> origSparse = orig.constantStates;
            if (origSparse != null) {
                this.constantStates = origSparse.clone();
            } else {
                this.constantStates = new SparseArray<>(this.numChildren);
            }
            int count = this.numChildren;
            // Built children of the original are stored as ConstantStates, so this copy later
            // inflates its own instances. A child without a ConstantState is shared by reference
            // instead.
            for (int i2 = 0; i2 < count; i2++) {
                if (origDr[i2] != null) {
                    Drawable.ConstantState cs = origDr[i2].getConstantState();
                    if (cs != null) {
                        this.constantStates.put(i2, cs);
                    } else {
                        this.drawables[i2] = origDr[i2];
                    }
                }
            }
        } else {
            this.drawables = new Drawable[10];
            this.numChildren = 0;
        }
        if (orig != null) {
            this.stateSets = orig.stateSets;
        } else {
            this.stateSets = new int[this.drawables.length][];
        }
        // A copy shares the original's stateCache and intSparseArray objects; only a new state
        // creates empty ones.
        if (orig != null) {
            this.stateCache = orig.stateCache;
            this.intSparseArray = orig.intSparseArray;
            return;
        }
        this.stateCache = new IntMap();
        this.intSparseArray = new ValueStore();
    }

    /**
     * Appends dr at index numChildren and returns that index. When the arrays are full, drawables
     * and stateSets both grow by 10, so 10 slots holding 10 children become 20. The child is
     * mutated, hidden and given owner as its callback, and its configuration mask is merged in
     * before the caches are dropped.
     */
    public final int addChild(Drawable dr) {
        int pos = this.numChildren;
        if (pos >= this.drawables.length) {
            int newNum = pos + 10;
            Drawable[] drawables = new Drawable[newNum];
            Drawable[] oldDrawables = this.drawables;
            if (oldDrawables != null) {
                System.arraycopy(oldDrawables, 0, drawables, 0, pos);
            }
            this.drawables = drawables;
            int[][] ss = new int[newNum][];
            System.arraycopy(this.stateSets, 0, ss, 0, pos);
            this.stateSets = ss;
        }
        dr.mutate();
        dr.setVisible(false, true);
        dr.setCallback(this.owner);
        this.drawables[pos] = dr;
        this.numChildren++;
        this.childChangingConfigurations |= dr.getChangingConfigurations();
        this.hasOpacity = false;
        this.checkedDirection = false;
        this.constantPadding = null;
        this.constantPaddingValid = false;
        this.constantSizeValid = false;
        this.checkedConstantSize = false;
        return pos;
    }

    /**
     * First inflates pending ConstantStates so their slots hold drawables. Then it keeps the
     * largest intrinsic and minimum width and height over all children. Intrinsic values start at
     * -1, so if every child reports -1 the result stays -1; minimums start at 0. For example,
     * children of 24x24 and 48x16 give 48x24.
     */
    public final void computeConstantSize() {
        this.constantSizeValid = true;
        prepareConstantStates();
        int N = this.numChildren;
        Drawable[] drawables = this.drawables;
        this.constantHeight = -1;
        this.constantWidth = -1;
        this.constantMinimumHeight = 0;
        this.constantMinimumWidth = 0;
        for (int i = 0; i < N; i++) {
            Drawable dr = drawables[i];
            int s = dr.getIntrinsicWidth();
            if (s > this.constantWidth) {
                this.constantWidth = s;
            }
            int s2 = dr.getIntrinsicHeight();
            if (s2 > this.constantHeight) {
                this.constantHeight = s2;
            }
            int s3 = dr.getMinimumWidth();
            if (s3 > this.constantMinimumWidth) {
                this.constantMinimumWidth = s3;
            }
            int s4 = dr.getMinimumHeight();
            if (s4 > this.constantMinimumHeight) {
                this.constantMinimumHeight = s4;
            }
        }
    }

    /**
     * Builds each pending ConstantState with this state's resources and layout direction, mutates
     * it, sets owner as its callback and stores it in its slot. It then drops the map, so later
     * calls do nothing.
     */
    public final void prepareConstantStates() {
        SparseArray<Drawable.ConstantState> sparseArray = this.constantStates;
        if (sparseArray != null) {
            int N = sparseArray.size();
            for (int i = 0; i < N; i++) {
                int pos = this.constantStates.keyAt(i);
                Drawable.ConstantState cs = this.constantStates.valueAt(i);
                Drawable dr = cs.newDrawable(this.resources);
                LayoutHelper.setLayoutDirection(dr, this.layoutDirection);
                Drawable mutate = dr.mutate();
                mutate.setCallback(this.owner);
                this.drawables[pos] = mutate;
            }
            this.constantStates = null;
        }
    }

    /**
     * Returns true if any child accepts a theme, stopping at the first one. Built children are
     * asked through DrawableTints and unbuilt ones through their ConstantState.
     */
    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        int N = this.numChildren;
        Drawable[] drawables = this.drawables;
        for (int i = 0; i < N; i++) {
            Drawable d = drawables[i];
            if (d != null) {
                if (DrawableTints.canApplyTheme(d)) {
                    return true;
                }
            } else {
                Drawable.ConstantState state = (Drawable.ConstantState) this.constantStates.get(i);
                if (state != null && state.canApplyTheme()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the child at index, inflating only that slot from its pending ConstantState on first
     * access. Returns null when the slot is empty and nothing is pending for it.
     */
    public final Drawable getChild(int index) {
        Drawable result = this.drawables[index];
        if (result != null) {
            return result;
        }
        SparseArray<Drawable.ConstantState> sparseArray = this.constantStates;
        if (sparseArray == null) {
            return null;
        }
        int keyIndex = sparseArray.indexOfKey(index);
        if (keyIndex >= 0) {
            Drawable result2 = this.constantStates.valueAt(keyIndex).newDrawable(this.resources);
            LayoutHelper.setLayoutDirection(result2, this.layoutDirection);
            Drawable result3 = result2.mutate();
            result3.setCallback(this.owner);
            this.drawables[index] = result3;
            // Removing the entry makes sure the child is built only once. An emptied map becomes
            // null, the same end state that prepareConstantStates leaves.
            this.constantStates.removeAt(keyIndex);
            if (this.constantStates.size() == 0) {
                this.constantStates = null;
            }
            return result3;
        }
        return null;
    }

    // Value stored for the given key, 0 for negative or missing keys
    public final int getChildFlags(int value) {
        int flags = 0;
        if (value >= 0) {
            ValueStore store = this.intSparseArray;
            Object objVal = 0;
            int[] keys = store.keys;
            // A non-negative ind locates the key in store.values. A slot holding
            // EmptyValue.DELETED counts as missing and keeps the default of 0.
            int ind = SortedSearch.binarySearch(store.size, value, keys);
            if (ind >= 0) {
                Object found = store.values[ind];
                if (found != EmptyValue.DELETED) {
                    objVal = found;
                }
            }
            flags = (Integer) objVal;
        }
        return flags;
    }

    /**
     * Linear scan that returns the first child whose state set matches, so earlier children take
     * precedence, or -1 if none matches. For example, with {pressed} on child 0 and an empty set
     * on child 1, a pressed state picks 0 and any other state picks 1, because an empty set
     * matches everything.
     */
    public final int getStateIndex(int[] stateSet) {
        int[][] iArr = this.stateSets;
        int N = this.numChildren;
        for (int i = 0; i < N; i++) {
            if (StateSet.stateSetMatches(iArr[i], stateSet)) {
                return i;
            }
        }
        return -1;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return this.changingConfigurations | this.childChangingConfigurations;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new DrawableContainer(this, null);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources res) {
        return new DrawableContainer(this, res);
    }
}
