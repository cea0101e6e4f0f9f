/*
 * Bundles several unrelated behaviours in one class, chosen by the constructor and read through
 * the untyped target and the integer value. The roles are: a weakly referenced bitmap cache, a
 * builder that fills DialogParams and turns them into a ThemedDialog, a list-update listener that
 * shifts positions, a formatter that wraps another formatter's output in a string resource, a
 * small growable set of longs, keyframe insertion into a SwissTable, and a state set parsed from
 * XML. Methods cast target to the type their role expects, so calling a method from another role
 * throws ClassCastException. The cache methods share value as an operation counter and are
 * synchronized on the instance.
 */
package app.core

import android.content.Context
import android.content.DialogInterface
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.util.SparseArray
import android.util.Xml
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.app.AlertController.RecycleListView
import C1.ViewCommand
import coil.memory.MemoryCache
import com.google.android.material.bottomsheet.BottomSheetBehavior
import k.CheckboxClickHandler
import k.DialogParams
import k.ItemAdapter
import k.ItemClickHandler
import k.MultiChoiceAdapter
import k.ThemedDialog
import m1.StateGroup
import m1.StateSetStyleable
import m1.StateVariant
import m2.MultiChoiceListener
import app.core4.BitmapCache
import app.core4.CacheEntry
import app.core4.CacheResult
import ob.FormatContext
import app.ui.time.BaseRangeFormatter
import formatters.RangeFormatter
import R8.SingleChoiceListener
import v2.ListUpdateListener
import x.SwissTable
import x.TableDefaults
import x.TableUtil
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import org.xmlpull.v1.XmlPullParserException

/**
 * Multi-purpose holder; what [value] and [target] hold depends on [kind].
 */
@Suppress("UNCHECKED_CAST")
class ContentHolder : ViewCommand, ListUpdateListener, BitmapCache, RangeFormatter {
  /**
   * Only toString reads it, where 0 prints an AnimationResult description.
   */
  @JvmField var kind: Int = 0
  /**
   * Holds a different integer per role: the cache's operation counter, the list-update position
   * offset, the string resource id for format, the long set's element count, the theme id for the
   * dialog, or the resource id read from XML for the state set.
   */
  @JvmField var value: Int = 0
  /**
   * Backing object for the current role; for the long set it is swapped for a larger copy when
   * full.
   */
  @JvmField var target: Any? = null

  /**
   * Takes value before target, while the constructor taking target first stores the same fields.
   */
  constructor(value: Int, target: Any?, kind: Int) {
    this.kind = kind
    this.value = value
    this.target = target
  }

  /**
   * Lets the wrapped formatter write the range, then formats the string resource in value with
   * that text as its one argument.
   */
  override fun format(state: FormatContext, stringBuilder: StringBuilder, start: Long, end: Long) {
    (target as BaseRangeFormatter).format(state, stringBuilder, start, end)
    val s = stringBuilder.toString()
    // Clearing first leaves only the formatted resource in the builder, not the raw range followed
    // by it.
    stringBuilder.setLength(0)
    stringBuilder.append(state.context.getString(value, s))
  }

  /**
   * Returns the first entry, in the list's largest-first order, whose bitmap is still reachable;
   * collected entries are skipped but stay until cleanUp removes them.
   */
  @Synchronized
  override fun get(key: MemoryCache.Key): CacheResult? {
    val list = (target as LinkedHashMap<Any?, Any?>)[key] as ArrayList<Any?>?
    var result: CacheResult? = null
    // An unknown key returns at once without counting toward the cleanup interval.
    if (list == null) {
      return null
    }
    val size = list.size
    for (i in 0 until size) {
      val entry = list[i] as CacheEntry
      val bitmap = entry.bitmap.get() as Bitmap?
      val candidate: CacheResult?
      if (bitmap != null) {
        candidate = CacheResult(bitmap, entry.extras)
      } else {
        candidate = null
      }
      if (candidate != null) {
        result = candidate
        break
      }
    }
    // Cleans up collected entries every few operations.
    if (value++ >= 10) {
      cleanUp()
    }
    return result
  }

  /**
   * Levels of 10 and above trigger a sweep, except exactly 20; the sweep drops only entries whose
   * weak reference is already cleared.
   */
  @Synchronized
  override fun trimMemory(level: Int) {
    if (level >= 10 && level != 20) {
      cleanUp()
    }
  }

  /**
   * Moves the bottom sheet to the state stored in value and reports the command as handled.
   */
  override fun perform(view: View): Boolean {
    (target as BottomSheetBehavior<*>).setState(value)
    return true
  }

  /**
   * Resets the counter as well, so the next cleanup interval starts fresh.
   */
  @Synchronized
  override fun clearMemory() {
    value = 0
    (target as LinkedHashMap<Any?, Any?>).clear()
  }

  /**
   * Shifts both positions by value; with an offset of 3, a move from 0 to 2 is forwarded as 3 to
   * 5.
   */
  override fun onMoved(fromPosition: Int, toPosition: Int) {
    val offset = this.value
    (target as ListUpdateListener).onMoved(fromPosition + offset, toPosition + offset)
  }

  /**
   * Stores a weakly referenced bitmap under key in a per-key list that get reads largest first.
   */
  @Synchronized
  override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
    val map = this.target as LinkedHashMap<Any?, Any?>
    var existing = map[key]
    if (existing == null) {
      existing = ArrayList<Any?>()
      map[key] = existing
    }
    val list = existing as ArrayList<Any?>
    // The identity hash code is checked before the reference comparison when looking for an entry
    // holding this same bitmap.
    val identityHashCode = System.identityHashCode(bitmap)
    val entry = CacheEntry(identityHashCode, WeakReference(bitmap), extras, size)
    val count = list.size
    var i = 0
    // Entries are kept ordered by size, largest first.
    while (true) {
      if (i >= count) {
        list.add(entry)
        break
      }
      val other = list[i] as CacheEntry
      // Skips strictly larger entries, so the new one lands before the first equal or smaller
      // entry; with sizes [50, 20], a new size 30 goes in at index 1.
      if (size < other.size) {
        i++
        continue
      }
      // When that entry holds the same bitmap it is replaced in place, updating its extras and
      // size instead of adding a second entry.
      if (other.identityHashCode == identityHashCode && other.bitmap.get() === bitmap) {
        list[i] = entry
      } else {
        list.add(i, entry)
      }
      break
    }
    // Same counter as in get, so reads and writes together schedule the sweep.
    if (value++ >= 10) {
      cleanUp()
    }
  }

  /**
   * Only the position is shifted; count is forwarded unchanged.
   */
  override fun onInserted(position: Int, count: Int) {
    val shifted = position + value
    (target as ListUpdateListener).onInserted(shifted, count)
  }

  override fun onRemoved(position: Int, count: Int) {
    val shifted = position + value
    (target as ListUpdateListener).onRemoved(shifted, count)
  }

  /**
   * Treats target as a LongArray whose first value slots are in use; a linear scan returns early
   * on a duplicate.
   */
  fun addIfAbsent(element: Long) {
    val count = this.value
    for (i in 0 until count) {
      if ((this.target as LongArray)[i] == element) {
        return
      }
    }
    var index = this.value
    val values = this.target as LongArray
    // Grows to the larger of one more slot or double the length; a full array of 4 becomes 8, and
    // an empty one becomes length 1.
    if (index >= values.size) {
      this.target = values.copyOf(Math.max(index + 1, values.size * 2))
    }
    (this.target as LongArray)[index] = element
    if (index >= this.value) {
      index++
      this.value = index
    }
  }

  // Stores a keyframe for the given key in the open-addressing table, replacing any existing one.
  fun insert(t: Float?, utc: Int): Keyframe {
    // The keyframe is built before the lookup, so the same object is stored and returned whether
    // the key is new or replaced.
    val entry = Keyframe(t, Easings.defaultEasing)
    // Mixes the key into a hash: hash1, the upper bits, picks where probing starts, and hash2, the
    // low 7 bits, is the tag stored in the slot's metadata byte.
    val scrambled = -862048943 * utc
    val hash = scrambled xor (scrambled shl 16)
    val hash1 = hash ushr 7
    val hash2 = hash and 0x7f
    val table = this.target as SwissTable
    // Capacity is used directly as a bit mask, so probe positions wrap only if it has the all-ones
    // form of a power of two minus one.
    val mask = table.capacity
    var probeOffset = hash1 and mask
    var probeIndex = 0
    while (true) {
      val metadata = table.metadata
      // Reads eight metadata bytes starting at probeOffset as one Long, taking bytes from the next
      // word when the offset is not word-aligned; the sign-derived mask zeroes that part when
      // bitOffset is 0, because a shift by 64 would not clear the word.
      val wordIndex = probeOffset shr 3
      val bitOffset = (probeOffset and 7) shl 3
      val low = metadata[wordIndex] ushr bitOffset
      val group = (((-bitOffset.toLong()) shr 63) and (metadata[wordIndex + 1] shl (64 - bitOffset))) or low
      val tag = hash2.toLong()
      // Compares the tag against all eight bytes at once; matches gets a high bit in each byte
      // that may equal the tag, and each candidate is confirmed against the real key.
      val diff = group xor (tag * 72340172838076673L)
      var matches = diff.inv() and (diff - 72340172838076673L) and 0x8080808080808080uL.toLong()
      while (true) {
        var slot: Int
        if (matches != 0L) {
          // Trailing zero bits divided by 8 give the byte position of the lowest candidate within
          // the group.
          slot = (probeOffset + (matches.countTrailingZeroBits() shr 3)) and mask
          if (table.keys[slot] != utc) {
            // Clears the lowest set bit to move on to the next candidate.
            matches = matches and (matches - 1L)
            continue
          }
        } else {
          // Without a tag match and without an empty slot in this group, the key may lie further
          // on, so probing advances by steps that grow by 8 each round (8, then 16, then 24).
          if (((group.inv() shl 6) and group and 0x8080808080808080uL.toLong()) == 0L) {
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
            break
          }
          // The key is absent here, so a free slot is chosen for it from the same hash.
          slot = table.findFirstAvailableSlot(hash1)
          // With growthLimit at 0, the table is resized and a slot found again, unless the chosen
          // slot's metadata byte is 254, in which case that slot is reused as is.
          if (table.growthLimit == 0 &&
            ((table.metadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xffL) != 254L) {
            val capacity = table.capacity
            if (capacity > 8 &&
              java.lang.Long.compare((table.size * 32L) xor Long.MIN_VALUE, (capacity * 25L) xor Long.MIN_VALUE) <= 0) {
              table.resizeStorage(TableUtil.nextCapacity(table.capacity))
            } else {
              table.resizeStorage(TableUtil.nextCapacity(table.capacity))
            }
            slot = table.findFirstAvailableSlot(hash1)
          }
          table.size++
          val growthLimit = table.growthLimit
          val meta = table.metadata
          val index = slot shr 3
          val word = meta[index]
          val shift = (slot and 7) shl 3
          // growthLimit drops only when the slot's old byte was 128; reusing a slot with any other
          // old byte leaves it unchanged.
          table.growthLimit = growthLimit - (if (((word shr shift) and 0xffL) != 128L) 0 else 1)
          meta[index] = ((255L shl shift).inv() and word) or (tag shl shift)
          val currentCapacity = table.capacity
          // Writes the tag into the mirrored byte as well, so eight-byte group reads that run past
          // the last slot see the wrapped-around slots.
          val cloned = ((slot - 7) and currentCapacity) + (currentCapacity and 7)
          val clonedIndex = cloned shr 3
          val clonedShift = (cloned and 7) shl 3
          meta[clonedIndex] = ((255L shl clonedShift).inv() and meta[clonedIndex]) or (tag shl clonedShift)
        }
        // Reached both on a key match, which overwrites the old value, and after claiming a new
        // slot.
        table.keys[slot] = utc
        table.values[slot] = entry
        return entry
      }
    }
  }

  // Drops cache entries whose bitmaps have been garbage collected.
  fun cleanUp() {
    // Resets the counter that get and set use to schedule this sweep.
    this.value = 0
    val iterator = (target as LinkedHashMap<Any?, Any?>).values.iterator()
    while (iterator.hasNext()) {
      val list = iterator.next() as ArrayList<Any?>
      // Lists with zero or one entry are handled directly: the key is dropped when the list is
      // empty or its only bitmap is gone.
      if (list.size <= 1) {
        val entry = list.firstOrNull() as CacheEntry?
        val bitmap = entry?.bitmap?.get() as Bitmap?
        if (bitmap == null) {
          iterator.remove()
        }
        continue
      }
      val size = list.size
      var removed = 0
      for (i in 0 until size) {
        // Subtracts the entries already removed, since each removal shifts later entries one place
        // left; after removing index 1 of [a, b, c], c sits at index 1.
        val index = i - removed
        if ((list[index] as CacheEntry).bitmap.get() == null) {
          list.removeAt(index)
          removed++
        }
      }
      // A key whose entries were all collected is dropped, so get then returns null for it.
      if (list.isEmpty()) {
        iterator.remove()
      }
    }
  }

  /**
   * Same offset shift as the other list callbacks; payload passes through untouched.
   */
  override fun onChanged(position: Int, count: Int, payload: Any?) {
    val shifted = position + value
    (target as ListUpdateListener).onChanged(shifted, count, payload)
  }

  /**
   * Builds a ThemedDialog from the DialogParams filled by the setters, using the theme id in
   * value.
   */
  fun create(): ThemedDialog {
    val params = this.target as DialogParams
    val context = params.context
    val theme = this.value
    val dialog = ThemedDialog(context, theme)
    val customTitleView = params.customTitleView
    val controller = dialog.controller
    // A custom title view takes the place of both title and icon; those are applied only when it
    // is null.
    if (customTitleView != null) {
      controller.customTitleView = customTitleView
    } else {
      val title = params.title
      if (title != null) {
        controller.title = title
        val titleView = controller.titleView
        // Views are updated only if they already exist; otherwise only the controller field is
        // set.
        if (titleView != null) {
          titleView.setText(title)
        }
      }
      val icon = params.icon
      if (icon != null) {
        controller.icon = icon
        controller.iconId = 0
        val iconView = controller.iconView
        if (iconView != null) {
          iconView.setVisibility(0)
          controller.iconView.setImageDrawable(icon)
        }
      }
    }
    val message = params.message
    if (message != null) {
      controller.message = message
      val messageView = controller.messageView
      if (messageView != null) {
        messageView.setText(message)
      }
    }
    val positiveText = params.positiveText
    if (positiveText != null) {
      // DialogInterface uses -1 for the positive button and -2 for the negative one.
      controller.setButton(-1, positiveText, params.positiveListener)
    }
    val negativeText = params.negativeText
    if (negativeText != null) {
      controller.setButton(-2, negativeText, params.negativeListener)
    }
    // A list is built only when items or an adapter were given. Multi-choice uses its own adapter
    // over items, while other modes prefer a supplied adapter and fall back to an ItemAdapter over
    // items with text1 as the text view.
    if (params.items != null || params.adapter != null) {
      val listLayout = controller.listLayout
      val listView = params.inflater.inflate(listLayout, null) as RecycleListView
      val adapter: ListAdapter?
      if (params.isMultiChoice) {
        val items = params.items
        val itemLayout = controller.multiChoiceItemLayout
        val itemContext = params.context
        adapter = MultiChoiceAdapter(params, itemContext, itemLayout, items, listView)
      } else {
        val itemLayout = if (params.isSingleChoice) controller.singleChoiceItemLayout else controller.listItemLayout
        var listAdapter = params.adapter
        if (listAdapter == null) {
          val items = params.items
          val itemContext = params.context
          listAdapter = ItemAdapter(itemContext, itemLayout, android.R.id.text1, items)
        }
        adapter = listAdapter
      }
      controller.adapter = adapter
      controller.checkedItem = params.checkedItem
      // Only one click handler is installed, and onClickListener wins when both are set;
      // setSingleChoiceItems stores its listener in that field.
      if (params.onClickListener != null) {
        listView.setOnItemClickListener(ItemClickHandler(params, controller))
      } else if (params.onCheckboxClickListener != null) {
        listView.setOnItemClickListener(CheckboxClickHandler(params, listView, controller))
      }
      // Choice mode 1 allows one checked item and 2 allows several, as with ListView's single and
      // multiple choice modes.
      if (params.isSingleChoice) {
        listView.setChoiceMode(1)
      } else if (params.isMultiChoice) {
        listView.setChoiceMode(2)
      }
      controller.listView = listView
    }
    val view = params.view
    if (view != null) {
      // A custom view replaces any layout resource and uses default spacing.
      controller.view = view
      controller.viewLayoutResId = 0
      controller.viewSpacingSpecified = false
    }
    dialog.setCancelable(params.cancelable)
    // Cancelable dialogs also close on touches outside; for others this setting is left at the
    // dialog's default.
    if (params.cancelable) {
      dialog.setCanceledOnTouchOutside(true)
    }
    dialog.setOnCancelListener(null)
    dialog.setOnDismissListener(null)
    val onKeyListener = params.onKeyListener
    if (onKeyListener != null) {
      dialog.setOnKeyListener(onKeyListener)
    }
    return dialog
  }

  /**
   * Copies the list under the instance lock and wraps the copy, so later changes to target do not
   * show in the returned view.
   */
  @Synchronized
  fun snapshot(): List<Any?> {
    return Collections.unmodifiableList(ArrayList(target as ArrayList<Any?>))
  }

  /**
   * Shifts later elements one place left; [5, 7, 9] with count 3 and removeAt(0) becomes [7, 9, 9]
   * with count 2. An index at or past the count does nothing.
   */
  fun removeAt(index: Int) {
    var last = this.value
    var i = index
    if (i < last) {
      last--
      while (i < last) {
        val values = this.target as LongArray
        val next = i + 1
        values[i] = values[next]
        i = next
      }
      this.value--
    }
  }

  /**
   * create uses this adapter in place of items unless multi-choice is set.
   */
  fun setAdapter(adapter: ListAdapter?, listener: DialogInterface.OnClickListener?) {
    val params = this.target as DialogParams
    params.adapter = adapter
    params.onClickListener = listener
  }

  /**
   * With this set, create builds a MultiChoiceAdapter over items and installs the checkbox handler
   * unless an onClickListener is also set.
   */
  fun setMultiChoiceItems(items: Array<CharSequence>?, checkedItems: BooleanArray?, listener: MultiChoiceListener?) {
    val params = this.target as DialogParams
    params.items = items
    params.onCheckboxClickListener = listener
    params.checkedItems = checkedItems
    params.isMultiChoice = true
  }

  /**
   * Stored only; create adds the button when text is not null.
   */
  fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) {
    val params = this.target as DialogParams
    params.positiveText = text
    params.positiveListener = listener
  }

  /**
   * Shares the onClickListener field with setAdapter, so whichever of the two is called later
   * decides the click handler.
   */
  fun setSingleChoiceItems(items: Array<CharSequence>?, checkedItem: Int, listener: SingleChoiceListener?) {
    val params = this.target as DialogParams
    params.items = items
    params.onClickListener = listener
    params.checkedItem = checkedItem
    params.isSingleChoice = true
  }

  /**
   * Only kind 0 gets a custom text, reading value as an end reason and target as the end state.
   */
  override fun toString(): String {
    return when (kind) {
      0 -> "AnimationResult(endReason=" + AnimationEndReasons.describe(value) + ", endState=" + (target as AnimationEndState) + ")"
      else -> super.toString()
    }
  }

  // Picks the constraint set of the first variant that matches, or the state's own one.
  fun constraintSetFor(stateId: Int): Int {
    // Both sizes passed to matches are -1, and -1 is returned when no group is found.
    val result = -1
    val size = -1f
    val states = this.target as SparseArray<Any?>
    var index = 0
    // For -1, the first group in the array, which has the lowest id, is used; any other id looks
    // up its own group.
    if (-1 == stateId) {
      val group: StateGroup?
      if (stateId == -1) {
        group = states.valueAt(0) as StateGroup?
      } else {
        group = states.get(-1) as StateGroup?
      }
      if (group != null) {
        while (true) {
          val variants = group.variants
          if (index >= variants.size) {
            index = -1
            break
          }
          if ((variants[index] as StateVariant).matches(size, size)) {
            break
          }
          index++
        }
        // In this branch, no matching variant returns -1 rather than the group's own constraint
        // id.
        if (-1 == index) {
          return result
        }
        return if (index == -1) group.constraintId else (group.variants[index] as StateVariant).constraintId
      }
    } else {
      val group = states.get(stateId) as StateGroup?
      if (group != null) {
        while (true) {
          val variants = group.variants
          if (index >= variants.size) {
            index = -1
            break
          }
          if ((variants[index] as StateVariant).matches(size, size)) {
            break
          }
          index++
        }
        // Falls back to the group's own constraint id when no variant matched.
        return if (index == -1) group.constraintId else (group.variants[index] as StateVariant).constraintId
      }
    }
    return result
  }

  /**
   * Sets only kind, leaving target null and value 0.
   */
  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
  }

  constructor(target: Any?, value: Int, kind: Int) {
    this.kind = kind
    this.target = target
    this.value = value
  }

  /**
   * value starts at -1 and takes the resource id of styled attribute index 0 if present. State
   * tags then become groups keyed by their id, and Variant tags attach to the latest group.
   */
  constructor(context: Context, parser: XmlResourceParser) {
    kind = 10
    value = -1
    target = SparseArray<Any?>()
    SparseArray<Any?>()
    val array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StateSetStyleable.attrs)
    val indexCount = array.indexCount
    for (i in 0 until indexCount) {
      val index = array.getIndex(i)
      if (index == 0) {
        value = array.getResourceId(index, value)
      }
    }
    array.recycle()
    try {
      var eventType = parser.eventType
      var group: StateGroup? = null
      while (true) {
        var tag = 1
        // In XmlPullParser, event 1 is end of document and 3 an end tag, so parsing stops at the
        // document end or the closing StateSet tag.
        if (eventType == 1) {
          return
        }
        if (eventType != 0) {
          if (eventType != 2) {
            if (eventType == 3 && "StateSet" == parser.name) {
              return
            }
          } else {
            val name = parser.name
            when (name) {
              "State" -> tag = 2
              "LayoutDescription" -> tag = 0
              "StateSet" -> {}
              "Variant" -> tag = 3
              else -> tag = -1
            }
            if (tag != 2) {
              if (tag == 3) {
                val variant = StateVariant(context, parser)
                // A Variant that appears before any State is ignored.
                if (group != null) {
                  group.variants.add(variant)
                }
              }
            } else {
              group = StateGroup(context, parser)
              (target as SparseArray<Any?>).put(group.id, group)
            }
          }
        } else {
          parser.name
        }
        eventType = parser.next()
      }
    } catch (e: XmlPullParserException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }

  /**
   * Passes 0 so the context's default dialog theme is resolved.
   */
  constructor(context: Context) : this(context, ThemedDialog.resolveTheme(context, 0))

  /**
   * The params context is wrapped in the resolved theme, but value keeps the id as passed, and
   * create hands that id to ThemedDialog.
   */
  constructor(context: Context, themeResId: Int) {
    kind = 8
    target = DialogParams(ContextThemeWrapper(context, ThemedDialog.resolveTheme(context, themeResId)))
    this.value = themeResId
  }

  /**
   * kind 7 gives an empty list with value 128, kind 11 an empty map for the bitmap cache, and any
   * other kind a SwissTable for insert with value 300.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      7 -> {
        target = ArrayList<Any?>()
        value = 128
      }
      11 -> {
        target = LinkedHashMap<Any?, Any?>()
      }
      else -> {
        value = 300
        TableDefaults.defaultCapacity
        target = SwissTable(6)
      }
    }
  }
}
