/*
 * Holds one reward record as public fields with matching getters and setters. It covers an int id,
 * title, content and summary texts, a start and end time, a scope given by a type code plus id and
 * name strings, voice text, several int flags, and creator and audit details. Accessors only store
 * and return values; nothing is parsed, checked or derived, so for example endTime is never
 * compared with startTime.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, serialization computes one from the class shape, so adding,
 * removing or retyping a field changes it and stops older serialized objects from loading.
 */
public class RewardDetailData implements Serializable {

    /**
     * Primitive int, so an unset id reads as 0.
     */
    public int id;
    public String title;
    public int type;
    /**
     * rangeIds and rangeNames are two independent strings: nothing here splits them or checks that
     * they list the same number of entries.
     */
    public int rangeType;
    public String rangeIds;
    public String rangeNames;
    /**
     * Times are stored as given, with no format check, and are null when unset.
     */
    public String startTime;
    public String endTime;
    /**
     * The voice text and isPlayVoice are set separately; clearing the flag leaves voiceContent as
     * it was.
     */
    public String voiceContent;
    public int isPlayVoice;
    public int topLevel;
    public int status;
    /**
     * Creation and audit details are separate strings; setting the audit fields does not change
     * status.
     */
    public String creatorName;
    public String createTime;
    public String auditorName;
    public String auditTime;
    public String auditRemark;
    public String content;
    public String summary;
    /**
     * These int flags take any value without a range check and read 0 when unset.
     */
    public int isShareable;
    public int isForcedPop;
    /**
     * Only stores the flag; this class does not hide or filter a record because of it.
     */
    public int isDeleted;

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public String getRangeIds() {
        return rangeIds;
    }

    public void setRangeIds(String rangeIds) {
        this.rangeIds = rangeIds;
    }

    public String getRangeNames() {
        return rangeNames;
    }

    public void setRangeNames(String rangeNames) {
        this.rangeNames = rangeNames;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public int getIsPlayVoice() {
        return isPlayVoice;
    }

    public void setIsPlayVoice(int isPlayVoice) {
        this.isPlayVoice = isPlayVoice;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public void setTopLevel(int topLevel) {
        this.topLevel = topLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getIsShareable() {
        return isShareable;
    }

    public void setIsShareable(int isShareable) {
        this.isShareable = isShareable;
    }

    public int getIsForcedPop() {
        return isForcedPop;
    }

    public void setIsForcedPop(int isForcedPop) {
        this.isForcedPop = isForcedPop;
    }
}
