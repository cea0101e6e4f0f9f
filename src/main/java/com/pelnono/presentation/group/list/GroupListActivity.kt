/*
 * Opens a group list for one exploration section from the Intent extras that getIntent sets.
 * onCreate injects dependencies, reads a required section and two optional thread ids, and sets
 * the title by section. On a fresh start it passes these values as arguments to a new
 * GroupListFragment in the content container.
 */
package com.pelnono.presentation.group.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.header.ToolbarActivity
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import exploration.ExplorationType
import extensions.getLongExtra
import extensions.injectActivity
import group.list.GroupListFragment
import javax.inject.Inject

class GroupListActivity : ToolbarActivity(R.layout.activity_group_list), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var fragment: GroupListFragment

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because super restores saved fragments, which may
        // ask this activity's injector for their dependencies.
        injectActivity(this)
        super.onCreate(savedInstanceState)

        // The section is required; a missing extra throws IllegalStateException here.
        val section = ExplorationType.fromValue(
            getIntent().getStringExtra("com.pelnono.presentation.extra:section_value")
                ?: throw IllegalStateException("Missing extra: com.pelnono.presentation.extra:section_value")
        )
        // Either id may be absent, and is then left out of the fragment arguments.
        val threadId = getIntent().getLongExtra("com.pelnono.presentation.extra:thread_id")
        val threadTypeId = getIntent().getLongExtra("com.pelnono.presentation.extra:thread_type_id")

        setTitle(
            when (section) {
                ExplorationType.DEALS -> R.string.activity_title_group_list_deals
                ExplorationType.DISCUSSIONS -> R.string.activity_title_group_list_discussions
            }
        )

        if (savedInstanceState == null) {
            fragment = GroupListFragment().apply {
                // Bundle(3) is sized for the section plus the two optional ids; the fragment reads
                // them under arg: keys, not the extra keys.
                arguments = Bundle(3).also {
                    it.putString("arg:section_value", section.value)
                    if (threadId != null) {
                        it.putLong("arg:thread_id", threadId.toLong())
                    }
                    if (threadTypeId != null) {
                        it.putLong("arg:thread_type_id", threadTypeId.toLong())
                    }
                }
            }
            supportFragmentManager.commit {
                add(R.id.activity_group_list_content, fragment)
            }
        }
    }

    companion object {
        // The intent the thread screen's CommandHandler starts (StartThreadGroupsParams): the extras onCreate reads.
        @JvmStatic
        fun getIntent(context: Context, section: ExplorationType, threadId: Long, threadType: ThreadType): Intent =
            Intent(context, GroupListActivity::class.java)
                .putExtra("com.pelnono.presentation.extra:section_value", section.value)
                .putExtra("com.pelnono.presentation.extra:thread_id", threadId)
                .putExtra("com.pelnono.presentation.extra:thread_type_id", threadType.typeId)
    }
}
