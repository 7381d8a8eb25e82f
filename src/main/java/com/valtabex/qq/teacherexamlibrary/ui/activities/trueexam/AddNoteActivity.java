/*
 * Lets the user add a note to one question, or edit an existing one, with text and pictures. init
 * reads the ids and a type flag from the Intent. For type 2 it asks the presenter for the saved
 * note, and getQuestionNoteSuccess fills the form with it. Pictures picked from the gallery go
 * into a separate local list but appear in the same horizontal strip as the saved ones. Saving
 * sends both lists, the text and noteId to the presenter, through one of two calls depending on
 * whether new pictures exist.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterDoRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ClassifyIndexEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ComboEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommentEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitExamPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RealTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ShiJuanPageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.YearTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.RealTiView;
import com.valtabex.qq.teacherexamlibrary.utils.StringToListUtil;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 添加或编辑笔记
 */
public class AddNoteActivity extends BaseActivity implements RealTiView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_note_content)
    EditText mEdtNoteContent;
    @BindView(R.id.rv_note_pic)
    RecyclerView mRvNotePic;
    private RealTiPresenter mRealTiPresenter;
    private NotePicAdapter mNotePicAdapter;
    private List<String> mNetPicList = new ArrayList<>();//笔记已有的图片地址
    private List<String> mLocalPicList = new ArrayList<>();//新选的本地图片
    /**
     * These three ids default to 0 when the Intent lacks them. They are passed unchanged to the
     * presenter when saving.
     */
    private int questionId;
    private int sourceType;
    private int objectId;
    private int noteId;//添加时为0

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_note;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        questionId = getIntent().getIntExtra("questionId", 0);
        sourceType = getIntent().getIntExtra("sourceType", 0);
        objectId = getIntent().getIntExtra("objectId", 0);
        // A missing type counts as adding. Any value other than 1 shows the edit title, but only 2
        // loads the saved note, so a type of 3 would show an empty form titled as editing.
        int type = getIntent().getIntExtra("type", 1);
        mTvTitle.setText(type == 1 ? "添加笔记" : "编辑笔记");
        // The presenter is created, started and bound to this view before the note request further
        // down is issued.
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        mRvNotePic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The strip starts empty. It shows saved image addresses and local file paths alike, since
        // every item is a plain String handed to loadImage.
        mNotePicAdapter = new NotePicAdapter(R.layout.item_analysis_pic_show);
        mRvNotePic.setAdapter(mNotePicAdapter);
        if (type == 2) {
            mRealTiPresenter.getQuestionNote(questionId);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add_pic, R.id.stv_save_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_pic://系统相册选图
                // Request code 200 is matched in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 200);
                break;
            case R.id.stv_save_note:
                String content = mEdtNoteContent.getText().toString();
                // The text is not trimmed, so text made only of spaces passes this check.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请先输入笔记内容！");
                } else if (mLocalPicList.size() == 0) {
                    // With no new pictures, the saved addresses are joined into one string by
                    // listToStr. noteId is still 0 when adding.
                    mRealTiPresenter.writeNote(StringToListUtil.listToStr(mNetPicList), questionId, content, 2, noteId, sourceType, objectId);
                } else {//先上传新图片
                    // When new pictures exist, the local paths and the saved addresses both go to
                    // the presenter, which receives the text and ids along with them.
                    mRealTiPresenter.updateNoteImages(mLocalPicList, questionId, content, noteId, mNetPicList, sourceType, objectId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves both lists unchanged.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            // If no File can be obtained from the returned Uri, nothing is added.
            File file = UriUtils.uri2File(data.getData());
            if (file != null) {
                // The same path goes to the upload list and to the display list. In edit mode the
                // strip therefore shows saved pictures first, then new ones in the order they were
                // picked.
                mLocalPicList.add(file.getPath());
                mNotePicAdapter.addData(file.getPath());
            }
        }
    }

    @Override
    public void getQuestionNoteSuccess(QuestionNotesEntity result) {
        // A null result leaves noteId at 0 and the form empty, so saving afterwards works like
        // adding a note.
        if (result != null) {
            noteId = result.getId();
            mEdtNoteContent.setText(result.getContent());
            // The saved addresses are split out of the note's single image string and appended to
            // mNetPicList.
            mNetPicList.addAll(StringToListUtil.strToList(result.getImages()));
            // The adapter gets a copy, so addData for later local picks changes only the adapter's
            // list and never mNetPicList, which must hold only saved addresses when saving.
            mNotePicAdapter.setNewInstance(new ArrayList<>(mNetPicList));
        }
    }

    /**
     * Horizontal picture strip; each item is either an address or a local path.
     */
    private class NotePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NotePicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String url) {
            loadImage(url, holder.getView(R.id.iv_analysis_pic));
        }
    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity and is shown while a presenter request is
        // running.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * The remaining view callbacks are left empty, because this screen only loads and saves a
     * note.
     */
    @Override
    public void getQuestionTypeIndexSuccess(List<ClassifyIndexEntity> examTypeList) {
    }

    @Override
    public void getRealTiDataSuccess(RealTiEntity realTiEntity) {
    }

    @Override
    public void getAppParamSuccess(PayParamEntity payParamEntity) {
    }

    @Override
    public void getComboDataSuccess(ComboEntity comboEntity) {
    }

    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> payDiscountEntityList) {
    }

    @Override
    public void getVideoTeachDataSuccess(List<VideoTeachEntity> videoTeachList) {
    }

    @Override
    public void getCommentDataSuccess(List<CommentEntity> data) {
    }

    @Override
    public void getExamPagerQuestionSuccess(List<ExamQuestionEntity> resultEntity) {
    }

    @Override
    public void getExamPaperRecordPosition(int position) {
    }

    @Override
    public void clearOrRecordCardSuccess() {
    }

    @Override
    public void getExamPaperAnswerCardSuccess(AnswerCardEntity answerCardEntity) {
    }

    @Override
    public void confirmRealTiAnswerSuccess(RightOrWrongNumEntity result) {
    }

    @Override
    public void collectOrCancelTiSuccess(int id) {
    }

    @Override
    public void getYearListDataSuccess(List<YearTiEntity> yearTiList) {
    }

    @Override
    public void getShiJuanPageDataSuccess(ShiJuanPageEntity shiJuanPageEntity) {
    }

    @Override
    public void promptBuyPointSuccess() {
    }

    @Override
    public void commitExamPagerSuccess(CommitExamPaperEntity commitExamPaperEntity) {
    }

    @Override
    public void getExamPaperRankSuccess(ExamRankEntity examRankEntity) {
    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity chapterDoRecordEntity) {
    }

    @Override
    public void buyVideoSuccess(View view) {
    }
}
