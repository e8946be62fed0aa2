/*
 * Record of text fields for content, translation, appreciation, dynasty, image, remark, title,
 * type and writer. LitePal can store it, and being Serializable lets it go into Intent extras or
 * Bundles. Getters serve readers such as MoreAdapter, which uses getImg, getTitle and getWriter.
 * Each setter returns the same object so calls chain, e.g. new
 * JIChubModel().setTitle(t).setWriter(w).
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class JIChubModel extends LitePalSupport implements Serializable {
    /**赏析*/
    public String appreciation;
    /**内容*/
    public String content;
    /**朝代*/
    public String dynasty;
    /**图片*/
    public String img;
    /**备注*/
    public String remark;
    /**标题*/
    public String title;
    /**翻译*/
    public String translation;
    /**类型*/
    public String type;
    /**作者*/
    public String writer;

    public String getAppreciation() {
        return appreciation;
    }

    public String getContent() {
        return content;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getImg() {
        return img;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslation() {
        return translation;
    }

    public String getType() {
        return type;
    }

    public String getWriter() {
        return writer;
    }

    /**
     * Every setter follows this pattern of assigning and then returning this, so one expression
     * can fill several fields. The fields are also public and can be assigned directly.
     */
    public JIChubModel setAppreciation(String appreciation) {
        this.appreciation = appreciation;
        return this;
    }

    public JIChubModel setContent(String content) {
        this.content = content;
        return this;
    }

    public JIChubModel setDynasty(String dynasty) {
        this.dynasty = dynasty;
        return this;
    }

    public JIChubModel setImg(String img) {
        this.img = img;
        return this;
    }

    public JIChubModel setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public JIChubModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public JIChubModel setTranslation(String translation) {
        this.translation = translation;
        return this;
    }

    public JIChubModel setType(String type) {
        this.type = type;
        return this;
    }

    public JIChubModel setWriter(String writer) {
        this.writer = writer;
        return this;
    }

}
