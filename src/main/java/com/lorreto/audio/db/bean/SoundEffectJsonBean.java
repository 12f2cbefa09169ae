/*
 * Defines the greenDAO entity stored in the SoundEffect table. Each row holds one sound effect's
 * JSON text with its numeric id, genre id, nickname and sound name. Rows are keyed by the
 * database-generated _id, while the separate int id carries a unique index and SoundName a plain
 * index for lookups.
 */
package com.lorreto.audio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 音效数据
 * <p>
 * entity类使用插件GreenDao生成helper
 */

@Entity(nameInDb = "SoundEffect",
        indexes = {
                @Index(value = "id", unique = true),
                @Index(value = "SoundName")
        })
public class SoundEffectJsonBean {

    // Row key assigned by the database when null; distinct from the int id field below.
    @Id(autoincrement = true)
    private Long _id;
    // Unique-indexed, so two rows with the same id cannot both be inserted; with insertOrReplace,
    // the new row replaces the old one.
    private int id;
    private int genreId;
    private String json;
    private String nickName;
    // The index declaration refers to this property by its exact name, SoundName.
    private String SoundName;

    public int getGenreId() {
        return this.genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSoundName() {
        return this.SoundName;
    }

    public void setSoundName(String SoundName) {
        this.SoundName = SoundName;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "SoundEffectJsonBean{" +
                "_id=" + _id +
                ", id=" + id +
                ", genreId=" + genreId +
                ", json='" + json + '\'' +
                ", nickName='" + nickName + '\'' +
                ", SoundName='" + SoundName + '\'' +
                '}';
    }

    public SoundEffectJsonBean(Long _id, int id, int genreId, String json, String nickName, String SoundName) {
        this._id = _id;
        this.id = id;
        this.genreId = genreId;
        this.json = json;
        this.nickName = nickName;
        this.SoundName = SoundName;
    }
    // @Keep stops the greenDAO generator from rewriting this constructor.
    @Keep
    public SoundEffectJsonBean() {
    }


}
