/*
 * Declares two void callbacks for an implementer of BaseView: one takes a list of
 * QuestionCollectEntity and the other a MyNoteEntity.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.MyNoteEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionCollectEntity;

import java.util.List;

public interface VipView extends BaseView {
    void getMainFavoritesCountSuccess(List<QuestionCollectEntity> list);
    void getMyNoteDataSuccess(MyNoteEntity myNoteEntity);
}
