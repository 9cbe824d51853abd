package com.cyrolia.show.ui.presentation.ui.room.playback;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.websocket.AudienceInfo;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Observable;

/**
 * Presenter of a recorded live's playback: the audience shown with it, following its anchor and
 * reporting a share. Requests run on the io scheduler and answer on the main thread.
 */
public class PlaybackPresenter extends BasePresenter<PlaybackUiInterface> {

    private final AnchorManager anchorManager = new AnchorManager();

    public PlaybackPresenter(PlaybackUiInterface uiInterface) {
        super(uiInterface);
    }

    public void getAudience() {
        addSubscription(anchorManager.getAudience()
                .compose(this.<BaseResponse<List<AudienceInfo>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<AudienceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AudienceInfo>> response) {
                        getUiInterface().initAudience(response.getData());
                    }
                }));
    }

    /**
     * userId must be a decimal int string.
     */
    public void starUser(String userId) {
        send(new MeFragmentManager().starUsr(Integer.parseInt(userId)));
    }

    /**
     * A playback belongs to no live room, so the share names none.
     */
    public void sendShare(String uid, String shareway, String sid, String sign) {
        send(anchorManager.sendShare(uid, shareway, sid, sign, null));
    }

    private <T> void send(Observable<BaseResponse<T>> request) {
        addSubscription(request.compose(this.<BaseResponse<T>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<T>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<T> response) {
                    }
                }));
    }
}
