// Stand-in for the host app's public-chat model: parses each channel message (posted on RxBus when appended to the channel) with the parser of onCreateParser() and hands the results to the chat view on the main thread.
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;

import com.yy.mobile.RxBus;
import com.yy.mobile.ui.publicchat.PublicChatController;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParser;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public abstract class PublicChatBaseModel {
    public enum ModelType { LIVE, REPLAY }

    private final ParseManager mParseManager = new ParseManager();
    protected final CompositeDisposable mDisposables = new CompositeDisposable();
    private PublicChatController.PublicChatViewListener mOutput;

    public ParseManager getParseManager() {
        return mParseManager;
    }

    protected PublicChatBaseParser onCreateParser() {
        return new PublicChatParser();
    }

    public void start(Context context, PublicChatController.PublicChatViewListener output) {
        mOutput = output;
        mParseManager.mParser = onCreateParser();
        mParseManager.mParser.init(context);
        mDisposables.add(RxBus.getDefault().register(ChannelMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMessage));
    }

    public void stop() {
        mDisposables.clear();
        mOutput = null;
    }

    protected void onMessage(ChannelMessage message) {
        ChannelMessage parsed;
        try {
            parsed = mParseManager.mParser.parse(message);
        } catch (RuntimeException e) {
            MLog.error("PublicChatBaseModel", e);
            return;
        }
        mParseManager.mResultQueue.add(parsed);
        if (mOutput != null) {
            mOutput.onNewMessages(Collections.singletonList(parsed));
        }
    }

    public static class ParseManager {
        private PublicChatBaseParser mParser;
        private final ResultQueue mResultQueue = new ResultQueue();

        public ResultQueue getResultQueue() {
            return mResultQueue;
        }
    }

    public static class ResultQueue {
        private final List<ChannelMessage> mItems = new ArrayList<>();

        synchronized void add(ChannelMessage message) {
            mItems.add(message);
        }

        public synchronized List<ChannelMessage> takeAll() {
            return new ArrayList<>(mItems);
        }
    }
}
