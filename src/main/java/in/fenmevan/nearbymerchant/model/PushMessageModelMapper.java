/*
 * Copies a received push entity into a PushMessageModel field by field. The entity's sound becomes
 * soundType and its notice becomes voiceSpeakMsg. pushTag is left unset. A null entity throws
 * NullPointerException at the first getter, so callers must pass a real entity.
 */
package in.fenmevan.nearbymerchant.model;

import in.fenmevan.nearbymerchant.data.entity.PushEntity;

public class PushMessageModelMapper {

    public PushMessageModel transfer(PushEntity entity) {
        PushMessageModel model = new PushMessageModel();
        model.setType(entity.getType());
        model.setMsgId(entity.getMsgid());
        model.setTitle(entity.getTitle());
        model.setContent(entity.getContent());
        model.setLink(entity.getLink());
        model.setSoundType(entity.getSound());
        model.setVoiceSpeakMsg(entity.getNotice());
        model.setSendServerTs(entity.getSend_server_ts());
        model.setSyssn(entity.getSyssn());
        model.setPaydtm(entity.getPaydtm());
        model.setHasPushed(entity.isHasPushed());
        return model;
    }
}
