/*
 * Plays SVGA animations through a shared parser that init sets up once. That parser decodes an
 * animation from an asset name or a URL and plays it in an SVGAImageView, either a new one added
 * to a ViewGroup or one the caller supplies. SvgaCongfig carries the source and the playback
 * settings that each load copies onto the view, and SvgaBack lets callers pass an animation
 * callback. init must run before either load method, which otherwise throws NullPointerException;
 * setSvgaCache stands apart and installs the platform HTTP response cache.
 */
package com.pelmetra.guagua.util.img;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class SVGAUtil {

    private static SVGAUtil mInstance;
    /**
     * Null until init runs; both load methods check it before doing anything.
     */
    private SVGAParser svgaParser;

    private SVGAUtil() {
    }

    public static SVGAUtil getInstance() {
        if (null == mInstance) {
            synchronized (SVGAUtil.class) {
                if (null == mInstance) {
                    mInstance = new SVGAUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only the first call does any work; later calls keep the existing parser whatever context
     * they pass.
     */
    public void init(Context context) {
        if (null == svgaParser) {
            svgaParser = SVGAParser.Companion.shareParser();
            svgaParser.init(context);
        }
    }

    /**
     * Uses the external cache directory when storage is mounted or not removable, else the
     * internal one, and installs a cache in its http subfolder capped at value bytes; an
     * IOException is only printed, not passed on.
     */
    public void setSvgaCache(Context context, int value) {
        try {
            File cacheDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()
                    ? context.getExternalCacheDir() : context.getCacheDir();
            HttpResponseCache.install(new File(cacheDir, "http"), value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new SVGAImageView from the group's context and adds it to viewGroup only
     * after decoding succeeds, so a failed decode leaves the group unchanged and repeated calls
     * add one more view per success.
     */
    public void loadSvgaToViewGroup(final ViewGroup viewGroup, final SvgaCongfig congfig, SvgaBack back) {
        if (null == svgaParser)
            throw new NullPointerException("SVGAUtil 未初始化 SVGAUtil.getInstance().init(Context)");

        final SVGAImageView svgaImageView = new SVGAImageView(viewGroup.getContext());
        if (back != null) {
            svgaImageView.setCallback(back);
        }
        // Playback settings are copied from the config before decoding starts, so later changes to
        // the config do not reach this view; the dynamic entity, by contrast, is read only when
        // decoding completes.
        svgaImageView.setLoops(congfig.getLoopCount());
        svgaImageView.setScaleType(congfig.getScaleType());
        svgaImageView.setClearsAfterStop(congfig.isClearsAfterStop());
        svgaImageView.setClearsAfterDetached(congfig.isClearsAfterDetached());
        svgaImageView.setFillMode(congfig.getFillMode());


        // An asset name takes precedence; the URL is used only when sourceAssets is null, as it is
        // for every URL constructor.
        if (congfig.getSourceAssets() != null) {
            svgaParser.decodeFromAssets(congfig.getSourceAssets(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // With no dynamic entity the video plays as decoded; otherwise the entity is
                    // applied with it.
                    SVGADynamicEntity svgaDynamicEntity = congfig.getSVGADynamicEntity();
                    if (null == svgaDynamicEntity) {
                        svgaImageView.setVideoItem(svgaVideoEntity);
                    } else {
                        svgaImageView.setVideoItem(svgaVideoEntity, svgaDynamicEntity);
                    }
                    svgaImageView.startAnimation();
                    viewGroup.addView(svgaImageView);
                }

                // A decode error adds no view and reports nothing from here.
                @Override
                public void onError() {

                }
            });
        } else {
            svgaParser.decodeFromURL(congfig.getSource(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity svgaDynamicEntity = congfig.getSVGADynamicEntity();
                    if (null == svgaDynamicEntity) {
                        svgaImageView.setVideoItem(svgaVideoEntity);
                    } else {
                        svgaImageView.setVideoItem(svgaVideoEntity, svgaDynamicEntity);
                    }
                    svgaImageView.startAnimation();
                    viewGroup.addView(svgaImageView);
                }

                @Override
                public void onError() {

                }
            });
        }

    }


    /**
     * Same flow as loadSvgaToViewGroup but plays in the caller's view, which is configured at once
     * and started only when decoding completes.
     */
    public void loadSvgaImg(final SVGAImageView svgaImageView, final SvgaCongfig congfig, SvgaBack back) {
        if (null == svgaParser)
            throw new NullPointerException("SVGAUtil 未初始化 SVGAUtil.getInstance().init(Context)");

        if (back != null) {
            svgaImageView.setCallback(back);
        }
        svgaImageView.setLoops(congfig.getLoopCount());
        svgaImageView.setScaleType(congfig.getScaleType());
        svgaImageView.setClearsAfterStop(congfig.isClearsAfterStop());
        svgaImageView.setClearsAfterDetached(congfig.isClearsAfterDetached());
        svgaImageView.setFillMode(congfig.getFillMode());

        if (congfig.getSourceAssets() != null) {
            svgaParser.decodeFromAssets(congfig.getSourceAssets(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity svgaDynamicEntity = congfig.getSVGADynamicEntity();
                    if (null == svgaDynamicEntity) {
                        svgaImageView.setVideoItem(svgaVideoEntity);
                    } else {
                        svgaImageView.setVideoItem(svgaVideoEntity, svgaDynamicEntity);
                    }
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            svgaParser.decodeFromURL(congfig.getSource(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity svgaDynamicEntity = congfig.getSVGADynamicEntity();
                    if (null == svgaDynamicEntity) {
                        svgaImageView.setVideoItem(svgaVideoEntity);
                    } else {
                        svgaImageView.setVideoItem(svgaVideoEntity, svgaDynamicEntity);
                    }
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Adds nothing to SVGACallback; it lets callers pass a callback through this utility's own
     * type.
     */
    public interface SvgaBack extends SVGACallback {
    }

    /**
     * Holds either a URL or an asset name, chosen by constructor, plus playback settings; the
     * defaults are CENTER_CROP scaling, clearing after stop and after detach, Forward fill mode,
     * loopCount 0 and no dynamic entity.
     */
    public static class SvgaCongfig {
        private URL source;
        private String sourceAssets;
        private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        private int loopCount;
        private boolean clearsAfterStop = true;
        private boolean clearsAfterDetached = true;
        private SVGAImageView.FillMode fillMode = SVGAImageView.FillMode.Forward;

        /**
         * Named like its type; applied only when it is non-null at the moment decoding completes.
         */
        private SVGADynamicEntity SVGADynamicEntity;

        /**
         * URL constructors leave sourceAssets null, so loading goes through decodeFromURL.
         */
        public SvgaCongfig(URL source) {
            this.source = source;
        }

        public SvgaCongfig(URL source, int loopCount) {
            this.source = source;
            this.loopCount = loopCount;
        }

        public SvgaCongfig(URL source, int loopCount, boolean clearsAfterStop, boolean clearsAfterDetached) {
            this.source = source;
            this.loopCount = loopCount;
            this.clearsAfterStop = clearsAfterStop;
            this.clearsAfterDetached = clearsAfterDetached;
        }

        public SvgaCongfig(URL source, int loopCount, boolean clearsAfterStop, boolean clearsAfterDetached, SVGAImageView.FillMode fillMode) {
            this.source = source;
            this.loopCount = loopCount;
            this.clearsAfterStop = clearsAfterStop;
            this.clearsAfterDetached = clearsAfterDetached;
            this.fillMode = fillMode;
        }

        /**
         * String constructors set sourceAssets, which the load methods check first, so the URL
         * stays null and unused.
         */
        public SvgaCongfig(String sourceAssets) {
            this.sourceAssets = sourceAssets;
        }

        public SvgaCongfig(String sourceAssets, int loopCount) {
            this.sourceAssets = sourceAssets;
            this.loopCount = loopCount;
        }

        public SvgaCongfig(String sourceAssets, int loopCount, boolean clearsAfterStop, boolean clearsAfterDetached) {
            this.sourceAssets = sourceAssets;
            this.loopCount = loopCount;
            this.clearsAfterStop = clearsAfterStop;
            this.clearsAfterDetached = clearsAfterDetached;
        }

        public SvgaCongfig(String sourceAssets, int loopCount, boolean clearsAfterStop, boolean clearsAfterDetached, SVGAImageView.FillMode fillMode) {
            this.sourceAssets = sourceAssets;
            this.loopCount = loopCount;
            this.clearsAfterStop = clearsAfterStop;
            this.clearsAfterDetached = clearsAfterDetached;
            this.fillMode = fillMode;
        }

        public URL getSource() {
            return source;
        }

        public String getSourceAssets() {
            return sourceAssets;
        }

        public ImageView.ScaleType getScaleType() {
            return scaleType;
        }

        public void setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }

        public int getLoopCount() {
            return loopCount;
        }

        public void setLoopCount(int loopCount) {
            this.loopCount = loopCount;
        }

        public boolean isClearsAfterStop() {
            return clearsAfterStop;
        }

        public void setClearsAfterStop(boolean clearsAfterStop) {
            this.clearsAfterStop = clearsAfterStop;
        }

        public boolean isClearsAfterDetached() {
            return clearsAfterDetached;
        }

        public void setClearsAfterDetached(boolean clearsAfterDetached) {
            this.clearsAfterDetached = clearsAfterDetached;
        }

        public SVGAImageView.FillMode getFillMode() {
            return fillMode;
        }

        public void setFillMode(SVGAImageView.FillMode fillMode) {
            this.fillMode = fillMode;
        }

        public SVGADynamicEntity getSVGADynamicEntity() {
            return SVGADynamicEntity;
        }

        public void setSVGADynamicEntity(SVGADynamicEntity SVGADynamicEntity) {
            this.SVGADynamicEntity = SVGADynamicEntity;
        }

    }
}
