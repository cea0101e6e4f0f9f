package app.reorder;

import Cf.ItemList;
import java.util.List;

/**
 * Strategies that rearrange gallery image lists, chosen per gallery type.
 */
public abstract interface ReorderStrategy
{
    public abstract ItemList reorder(List images, ReceiverDispatchFunction reorderFunction);

    public abstract ItemList prepare(List images);

    public abstract ItemList sort(List images);
}
