package usecases

import android.app.Application
import androidx.room.Room
import app.feed2.HeaderBannerTagDisplayModel
import app.feed2.HiddenState
import app.feed2.Success
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import com.pelnono.database.PepperDatabase
import exploration.Criteria2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The header banner: a list shows the tags of the banner stored under its own criteria, and no other list's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetHeaderBannerUseCaseTest {

    @Test
    fun bannerStoredForTheListsCriteriaShowsItsTags() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PepperDatabase::class.java).allowMainThreadQueries().build()
        val merchantList = Criteria2(merchantId = 42L)
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO header_banner VALUES (?, ?, NULL, 'tags', 0)", arrayOf<Any>("b1", merchantList.summary))
        sql.execSQL("INSERT INTO header_banner_tag VALUES ('t1', 'b1', NULL, 'd1', 'e1')")
        sql.execSQL("INSERT INTO header_banner_tag_display VALUES ('d1', 'Top deals', NULL, 'title', NULL)")
        sql.execSQL("INSERT INTO ocular_on_click_event VALUES ('e1', 'tag_click', '{}')")
        val useCase = GetHeaderBannerUseCase(db.headerBannerDao(), db.destinationDao(), CoroutineDispatcherProvider(), StableIdRegistry())

        val shown = runBlocking { useCase(merchantList).first() } as Success
        val tag = shown.items.single() as HeaderBannerTagDisplayModel
        assertEquals("Top deals", tag.tagText.toString())
        assertEquals("e1", tag.dataHolder.ocularOnClickEventHash)
        assertSame(HiddenState, runBlocking { useCase(Criteria2(merchantId = 7L)).first() })
    }
}
