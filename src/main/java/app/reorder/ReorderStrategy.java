/*
 * Three list operations on CoverSlot lists, which ReorderCollector picks between by gallery mode;
 * reorder also receives a list-to-list function.
 */
package app.reorder;

import app.gallery2.CoverSlot;
import java.util.List;
import kotlin.jvm.functions.Function1;

public abstract interface ReorderStrategy
{
    public abstract List<CoverSlot> reorder(List<CoverSlot> images, Function1<List<CoverSlot>, List<CoverSlot>> reorderFunction);

    public abstract List<CoverSlot> prepare(List<CoverSlot> images);

    public abstract List<CoverSlot> sort(List<CoverSlot> images);
}
