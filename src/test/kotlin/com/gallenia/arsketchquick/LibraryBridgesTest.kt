/*
 * Robolectric checks on helper classes that work with library types. Each test feeds a helper real
 * or shadowed objects, such as futures, camera surfaces, an encoder, canvases, JSON and logs, and
 * asserts the visible effect. Several runnables take an integer selector, and the tests pin down
 * which effect each selector value has.
 */
package com.gallenia.arsketchquick

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraEffect
import androidx.camera.core.ImageReaderProxys
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceProcessor
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.imagecapture.ImageCaptureTaskRunnable
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.ImmediateSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.CommonUtils
import androidx.camera.core.impl.utils.futures.LoginResultHandler
import androidx.camera.core.processing.MultiTaskRunnable
import androidx.camera.core.processing.ResourceReleaseRunnable
import androidx.camera.core.processing.SurfaceProcessorWithExecutor
import androidx.camera.core.processing.VipQaItemHandler
import androidx.camera.video.DongTaiTabHandler
import androidx.camera.video.EncoderReleaseRunnable
import androidx.camera.video.Recorder
import androidx.camera.video.VideoEncoderFactory
import androidx.camera.video.VideoOutput
import androidx.camera.core.impl.Timebase
import androidx.camera.video.internal.encoder.AudioEncoderConfig
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.content.res.ResourcesCompat
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import com.ahzy.base.util.FragmentHostActivity
import com.ahzy.common.module.mine.vip.service.AhzyVipServiceQa
import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView
import com.anythink.core.d.a_2
import com.anythink.core.d.b_2
import com.bytedance.msdk.s.p
import com.google.common.util.concurrent.SettableFuture
import com.gallenia.arsketchquick.ui.activity.LeadActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaCodecList
import java.lang.reflect.Proxy
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

class LibraryBridgesTest : AppTest() {

    @Test
    fun vipQaItemOpensItsQuestionAndAnswer() {
        // The row view needs an activity context, so a real LeadActivity is built to supply it.
        val row = View(Robolectric.buildActivity(LeadActivity::class.java).setup().get())
        VipQaItemHandler().onItemClick(AhzyVipServiceQa("怎么退款？", "联系客服"), row, row)
        // The item click starts FragmentHostActivity. It is built from that started intent so that
        // the page it shows can be read.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, nextStarted()).setup().get()
        val page = host.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        // The question and the answer must be the page's first two TextViews, in that order.
        assertEquals("怎么退款？", (page.getChildAt(0) as TextView).text)
        assertEquals("联系客服", (page.getChildAt(1) as TextView).text)
    }

    @Test
    fun futureBridgesCompleteFromTheirSources() {
        // The adapter future takes the source future's value once the source is set, here "ok".
        val source = SettableFuture.create<Any?>()
        val login = CallbackToFutureAdapter.getFuture(LoginResultHandler(source))
        source.set("ok")
        assertEquals("ok", login.get())

        val builder = SessionConfig.Builder()
        // DongTaiTabHandler registers one repeating capture callback on the builder. Its future
        // completes only for a result that carries the config's repeating tag bundle.
        val stream = CallbackToFutureAdapter.getFuture(DongTaiTabHandler(null, builder))
        val config = builder.build()
        // Delegates everything to an empty result. Its tag bundle differs from the config's, so it
        // must leave the future pending.
        val other = object : CameraCaptureResult by CameraCaptureResult.EmptyCameraCaptureResult.create() {}
        val tagged = object : CameraCaptureResult by other {
            override fun getTagBundle() = config.repeatingCaptureConfig.tagBundle
        }
        val callback = config.repeatingCameraCaptureCallbacks.single()
        callback.onCaptureCompleted(0, other)
        assertTrue(!stream.isDone)
        callback.onCaptureCompleted(0, tagged)
        assertTrue(stream.isDone)
    }

    private fun encoder(): EncoderImpl {
        // Registering a matching shadow AAC encoder lets the codec lookup inside createEncoder
        // succeed under Robolectric.
        val format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1)
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setIsEncoder(true)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true).build()).build())
        val config = AudioEncoderConfig.builder().setMimeType("audio/mp4a-latm").setProfile(MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            .setInputTimebase(Timebase.UPTIME).setBitrate(64000).setCaptureSampleRate(44100).setEncodeSampleRate(44100).setChannelCount(1).build()
        // The executor runs each task inline, so encoder state changes happen before each call
        // returns.
        return VideoEncoderFactory().createEncoder({ it.run() }, config, 0) as EncoderImpl
    }

    @Test
    fun runnablesCallTheirLibraryObjects() {
        val encoder = encoder()
        // Encoder selector 0, then resource selector 2, then encoder selector 1, in this order,
        // must leave releasedFuture done.
        EncoderReleaseRunnable(encoder, 0).run()
        ResourceReleaseRunnable(encoder, 2).run()
        EncoderReleaseRunnable(encoder, 1).run()
        assertTrue(encoder.releasedFuture.isDone)

        val surface = ImmediateSurface(Surface(SurfaceTexture(0)))
        // The use count goes from 0 to 1, and resource selector 0 must bring it back to 0.
        surface.incrementUseCount()
        ResourceReleaseRunnable(surface, 0).run()
        assertEquals(0, surface.useCount)
        var refreshed = false
        // Resource selector 3 must call the Carousel's refresh.
        ResourceReleaseRunnable(object : Carousel(app) { override fun refresh() { refreshed = true } }, 3).run()
        assertTrue(refreshed)

        val reader = SafeCloseImageReaderProxy(ImageReaderProxys.createIsolatedReader(4, 4, ImageFormat.YUV_420_888, 2))
        // Selector 0 closes the reader, so acquiring an image afterwards throws
        // IllegalStateException.
        ImageCaptureTaskRunnable(reader, 0).run()
        assertThrows(IllegalStateException::class.java) { reader.acquireLatestImage() }
        val recorder = Recorder.Builder().build()
        // Selectors 1 and 2 are only required to run without throwing.
        ImageCaptureTaskRunnable(recorder, 1).run()
        val database = object : RoomDatabase() {
            // The open helper is never requested. Only the invalidation tracker, over the material
            // table, is used.
            override fun createOpenHelper(config: DatabaseConfiguration) = throw UnsupportedOperationException()
            override fun createInvalidationTracker() = InvalidationTracker(this, "material")
            override fun clearAllTables() {}
        }
        ImageCaptureTaskRunnable(database.invalidationTracker, 2).run()

        var input: SurfaceRequest? = null
        val processor = object : SurfaceProcessor {
            override fun onInputSurface(request: SurfaceRequest) { input = request }
            override fun onOutputSurface(output: SurfaceOutput) {}
        }
        val effect = object : CameraEffect(CameraEffect.PREVIEW, { it.run() }, processor, {}) {}
        // Every camera method answers null. The surface request only needs a camera instance to
        // exist.
        val camera = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CameraInternal::class.java)) { _, _, _ -> null } as CameraInternal
        val request = SurfaceRequest(Size(4, 4), camera) {}
        // Selector 0 passes the request to the effect's processor. The inline executor makes this
        // happen before run returns.
        MultiTaskRunnable(0, SurfaceProcessorWithExecutor(effect), request).run()
        assertSame(request, input)
        // Selector 1 is only required not to throw when the source state is inactive.
        MultiTaskRunnable(1, recorder, VideoOutput.SourceState.INACTIVE).run()
        var font: Typeface? = null
        // Selector 2 must hand Typeface.DEFAULT to onFontRetrieved.
        MultiTaskRunnable(2, object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) { font = typeface }
            override fun onFontRetrievalFailed(reason: Int) {}
        }, Typeface.DEFAULT).run()
        assertSame(Typeface.DEFAULT, font)
    }

    @Test
    fun encoderFactoryInterpolatesAndFindsViewsByName() {
        val decelerate = VideoEncoderFactory()
        // The curve maps 1 to 1 and 0.5 to more than 0.75, so it rises fast and then flattens.
        assertEquals(1f, decelerate.getInterpolation(1f), 1e-6f)
        assertTrue(decelerate.getInterpolation(0.5f) > 0.75f)
        val banner = ThirdPartyBannerATView(app)
        val child = View(app).apply { id = R.id.btnDraw }
        banner.addView(child)
        // Views are matched by resource entry name. btnDraw is the banner's child and is found.
        // ivPicture is not a child, so the result is null.
        assertSame(child, VideoEncoderFactory.findViewByResName(banner, "id", "btnDraw"))
        assertNull(VideoEncoderFactory.findViewByResName(banner, "id", "ivPicture"))
        // The file's path text is placed between the two strings.
        assertEquals("at a/b!", VideoEncoderFactory.concatFile("at ", java.io.File("a/b"), "!"))
        assertEquals("x1,", VideoEncoderFactory.appendIntAndChar(StringBuilder("x"), 1, ','))
        // A null argument is appended as the text null, and the empty last string adds nothing.
        assertEquals("abnull;", VideoEncoderFactory.appendFourStrings(StringBuilder("a"), "b", null, ";", "") )
        // A null value throws NullPointerException instead of returning.
        assertThrows(NullPointerException::class.java) { VideoEncoderFactory.requireLength(null, "text", null, "f") }
    }

    @Test
    fun commonHelpersBuildTextMapsAndEvents() {
        // The JSON value 3 wins over the default 7. The default is still parsed even when the key
        // exists, so "x" throws.
        assertEquals(3, CommonUtils.optIntOrDefault("7", JSONObject("{\"n\":3}"), "n"))
        assertThrows(NumberFormatException::class.java) { CommonUtils.optIntOrDefault("x", JSONObject("{\"n\":3}"), "n") }
        // A null middle part is appended as the text null.
        assertEquals("anullb", CommonUtils.concat3("a", null, "b"))
        // A repeated key keeps its last value.
        assertEquals(mapOf("k" to "2"), CommonUtils.pairsToMap("k", "1", "k", "2"))
        val canvas = Canvas(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        canvas.save(); canvas.save()
        // Two saves raise the count from 1 to 3, and restoring to 1 drops both.
        CommonUtils.restoreCanvasToCount(0, canvas, 1, 0)
        assertEquals(1, canvas.saveCount)

        val event = p("show")
        // The map's entries end up in the event's params.
        CommonUtils.dispatchAdEvents(event, null, null, null, hashMapOf("slot" to "home"), event, null)
        assertEquals("home", event.params["slot"])
        CommonUtils.logBoolean("ready=", true, "kwad")
        // Exactly one log line is written under the given tag, with the value appended to the
        // prefix.
        assertEquals("ready=true", ShadowLog.getLogsForTag("kwad").single().msg)
        assertTrue(CommonUtils.getBooleanFlag(Flags.FlagField.booleanFirst(), 1, "flag"))

        val setting = a_2("")
        // The list's single entry comes back as the same instance.
        assertSame(setting, VipQaItemHandler.queryWithDefaultPlacement(b_2(listOf(setting))))
        // The formatted trace includes the frame of the method that made it.
        assertTrue(VipQaItemHandler.formatCurrentStackTrace()!!.contains("formatCurrentStackTrace"))
        // A null suffix is appended as the text null.
        assertEquals("id=5null", VipQaItemHandler.concatWithInt("id=", 5, null))
    }
}
