// Part of the API server stand-in (see StubServer): dynamics (family circle posts), their likes and
// comments, and the interaction notices of a post's author.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.enums.Enum.CommonEnum.GenderType;
import xuwu.solo.enums.Enum.DynamicEnum.ContentType;
import xuwu.solo.enums.Enum.DynamicEnum.LikeType;
import xuwu.solo.enums.Enum.DynamicEnum.OperationType;
import xuwu.solo.im.Rc;

final class DynamicApi {

    private DynamicApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Social social = store.social;

        server.route(ApiUrl.DYNAMIC_LIST, call -> {
            Dynamic.DynamicRequest request = Dynamic.DynamicRequest.parseFrom(call.body);
            List<Social.Post> found = new ArrayList<>();
            for (Social.Post p : social.posts.values()) {
                Store.Account author = store.user(p.userId);
                if (author == null) {
                    continue;
                }
                if (request.getFamilyId() != 0 && p.familyId != request.getFamilyId()) {
                    continue;
                }
                boolean keep;
                switch (request.getType()) {
                    case SOME_ONE:
                        keep = p.userId == request.getUserId();
                        break;
                    case TALK_TAG:
                        keep = p.tags.contains(request.getTagId());
                        break;
                    case MAN_TYPE:
                        keep = author.gender == GenderType.MALE_VALUE;
                        break;
                    case FEMALE_TYPE:
                        keep = author.gender == GenderType.FEMALE_VALUE;
                        break;
                    case FOLLOW_TYPE:
                        keep = call.user != null && social.follows(call.user.id, p.userId);
                        break;
                    default:
                        keep = true;
                }
                if (keep) {
                    found.add(p);
                }
            }
            Comparator<Social.Post> newest = Comparator.comparingLong((Social.Post p) -> -p.createdAt)
                    .thenComparingInt(p -> -p.id);
            switch (request.getType()) {
                case SEARCH_HOT:
                case SELECTED:
                    found.sort(Comparator.comparingInt((Social.Post p) -> -(p.likes.size() + p.comments.size()))
                            .thenComparing(newest));
                    break;
                default:
                    found.sort(newest);
            }
            Dynamic.DynamicResponseData.Builder data = Dynamic.DynamicResponseData.newBuilder();
            for (Social.Post p : Social.page(found, request.getPage(), request.getLimit())) {
                data.addList(item(store, call.user, p));
            }
            return Dynamic.DynamicResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.DYNAMIC_PUBLISH, call -> {
            Dynamic.PublishRequest request = Dynamic.PublishRequest.parseFrom(call.body);
            if (request.getContent().trim().isEmpty() && request.getImgListCount() == 0 && request.getVideo().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入内容");
            }
            if (request.getImgListCount() > 9) {
                throw new Failure(ErrorCode.ERR_NORMAL, "最多9张图片");
            }
            Social.Post p = social.newPost(call.user.id);
            p.familyId = Rooms.of(store).familyOf(call.user.id);
            p.content = request.getContent();
            p.images = new ArrayList<>(request.getImgListList());
            p.video = request.getVideo();
            p.cover = request.getCover();
            p.address = request.getAddressDesc();
            p.tags = new ArrayList<>(request.getTagIdList());
            return Dynamic.PublishResponse.newBuilder().build();
        });
        server.route(ApiUrl.DYNAMIC_DETAIL, call -> {
            Dynamic.DetailRequest request = Dynamic.DetailRequest.parseFrom(call.body);
            Social.Post p = post(social, request.getId());
            Dynamic.DetailResponseData.Builder data = Dynamic.DetailResponseData.newBuilder()
                    .setDetail(item(store, call.user, p))
                    .setIsFollow(call.user != null && social.follows(call.user.id, p.userId));
            for (int id : p.likes) {
                Store.Account a = store.user(id);
                if (a != null) {
                    data.addLikeInfo(Dynamic.DynamicLike.newBuilder().setAvatar(a.avatar));
                }
            }
            return Dynamic.DetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.DYNAMIC_DETAIL_COMMENT, call -> {
            Dynamic.DetailCommentRequest request = Dynamic.DetailCommentRequest.parseFrom(call.body);
            Social.Post p = post(social, request.getId());
            List<Social.Comment> firsts = new ArrayList<>();
            for (Social.Comment c : p.comments) {
                if (c.parentId == 0) {
                    firsts.add(c);
                }
            }
            firsts.sort(Comparator.comparingInt((Social.Comment c) -> -c.id));
            Dynamic.DetailCommentResponseData.Builder data = Dynamic.DetailCommentResponseData.newBuilder();
            for (Social.Comment c : Social.page(firsts, request.getPage(), request.getLimit())) {
                Dynamic.DynamicComment.Builder first = comment(store, c);
                for (Social.Comment r : p.comments) {
                    if (r.parentId == c.id) {
                        first.addReplay(comment(store, r));
                    }
                }
                data.addComment(first);
            }
            return Dynamic.DetailCommentResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.DYNAMIC_POST_COMMENT, call -> {
            Dynamic.PostCommentRequest request = Dynamic.PostCommentRequest.parseFrom(call.body);
            if (request.getText().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入评论内容");
            }
            Social.Post p = post(social, request.getId());
            int parent = request.getOneContentId();
            if (parent != 0 && p.comments.stream().noneMatch(c -> c.id == parent)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "评论已删除");
            }
            Social.Comment c = social.newComment(p, call.user.id);
            c.text = request.getText();
            c.parentId = parent;
            c.replyUserId = request.getReplyUserId();
            interact(social, call.user.id, p, c.replyUserId != 0 ? c.replyUserId : p.userId, false, c.text);
            return Dynamic.PostCommentResponse.newBuilder()
                    .setData(Dynamic.PostCommentResponseData.newBuilder().setCommentId(c.id))
                    .build();
        });
        server.route(ApiUrl.DYNAMIC_LIKE, call -> {
            Dynamic.LikeRequest request = Dynamic.LikeRequest.parseFrom(call.body);
            boolean like = request.getType() != LikeType.CANCEL_LIKE;
            if (request.getContentType() == ContentType.COMMENT) {
                Social.Post p = social.postOfComment(request.getId());
                if (p == null) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "评论已删除");
                }
                for (Social.Comment c : p.comments) {
                    if (c.id == request.getId()) {
                        if (like) {
                            c.likes.add(call.user.id);
                        } else {
                            c.likes.remove(call.user.id);
                        }
                    }
                }
            } else {
                Social.Post p = post(social, request.getId());
                if (like && p.likes.add(call.user.id)) {
                    interact(social, call.user.id, p, p.userId, true, "");
                } else if (!like) {
                    p.likes.remove(call.user.id);
                }
            }
            return Dynamic.LikeResponse.newBuilder().build();
        });
        server.route(ApiUrl.DYNAMIC_DELETE, call -> {
            Dynamic.DeleteRequest request = Dynamic.DeleteRequest.parseFrom(call.body);
            Social.Post p = post(social, request.getId());
            if (p.userId != call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "只能删除自己的动态");
            }
            social.posts.remove(p.id);
            social.interactions.removeIf(i -> i.postId == p.id);
            return Dynamic.DeleteResponse.newBuilder().build();
        });
        server.route(ApiUrl.DYNAMIC_COMMENT_DELETE, call -> {
            Dynamic.DeleteCommentRequest request = Dynamic.DeleteCommentRequest.parseFrom(call.body);
            Social.Post p = social.postOfComment(request.getCommentId());
            if (p == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "评论已删除");
            }
            Social.Comment c = p.comments.stream().filter(x -> x.id == request.getCommentId()).findFirst().get();
            if (c.userId != call.user.id && p.userId != call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有权限");
            }
            p.comments.removeIf(x -> x.id == c.id || x.parentId == c.id);
            return StartApi.ok();
        });
        server.route(ApiUrl.DYNAMIC_INTERACT, call -> {
            Dynamic.InteractRequest request = Dynamic.InteractRequest.parseFrom(call.body);
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user.id;
            List<Social.Interaction> mine = new ArrayList<>();
            for (int i = social.interactions.size() - 1; i >= 0; i--) {
                Social.Interaction it = social.interactions.get(i);
                if (it.targetUserId == userId && social.posts.containsKey(it.postId)) {
                    mine.add(it);
                }
            }
            Dynamic.InteractResponseData.Builder data = Dynamic.InteractResponseData.newBuilder();
            for (Social.Interaction it : Social.page(mine, request.getPage(), request.getLimit())) {
                Store.Account a = store.user(it.userId);
                Social.Post p = social.posts.get(it.postId);
                if (a == null) {
                    continue;
                }
                data.addList(Rc.IntTextMsg.newBuilder()
                        .setUserId(a.id)
                        .setNickname(a.nickname)
                        .setAvatar(a.avatar)
                        .setGenderValue(a.gender)
                        .setContentId(String.valueOf(p.id))
                        .setContentText(p.content)
                        .setCover(!p.cover.isEmpty() ? p.cover : p.images.isEmpty() ? "" : p.images.get(0))
                        .setIsVideo(!p.video.isEmpty())
                        .setCreatedAt(String.valueOf(it.createdAt))
                        .setOperationType(it.like ? OperationType.DO_LIKE : OperationType.DO_COMMENT)
                        .setReplyContent(it.text)
                        .setType(ContentType.DYNAMIC));
            }
            return Dynamic.InteractResponse.newBuilder().setData(data).build();
        });
    }

    private static Social.Post post(Social social, int id) {
        Social.Post p = social.posts.get(id);
        if (p == null) {
            throw new Failure(ErrorCode.ERR_NORMAL, "动态已删除");
        }
        return p;
    }

    private static void interact(Social social, int userId, Social.Post p, int target, boolean like, String text) {
        if (target == userId) {
            return;
        }
        Social.Interaction it = new Social.Interaction();
        it.userId = userId;
        it.postId = p.id;
        it.targetUserId = target;
        it.like = like;
        it.text = text;
        it.createdAt = Social.now();
        social.interactions.add(it);
    }

    private static Dynamic.DynamicComment.Builder comment(Store store, Social.Comment c) {
        Dynamic.DynamicComment.Builder b = Dynamic.DynamicComment.newBuilder()
                .setId(c.id)
                .setUserId(c.userId)
                .setText(c.text)
                .setCreatedAt(c.createdAt);
        Store.Account a = store.user(c.userId);
        if (a != null) {
            b.setNickname(a.nickname).setAvatar(a.avatar);
        }
        Store.Account to = c.replyUserId == 0 ? null : store.user(c.replyUserId);
        if (to != null) {
            b.setReplyNickname(to.nickname);
        }
        return b;
    }

    private static Dynamic.DynamicResponseDataList item(Store store, Store.Account viewer, Social.Post p) {
        Store.Account a = store.user(p.userId);
        Rooms.Room family = Rooms.of(store).room(p.familyId);
        Dynamic.DynamicResponseDataList.Builder b = Dynamic.DynamicResponseDataList.newBuilder()
                .setId(p.id)
                .setUserId(p.userId)
                .setRcUid(String.valueOf(p.userId))
                .setContent(p.content)
                .addAllImgList(p.images)
                .setVideo(p.video)
                .setCover(p.cover)
                .setAddressDesc(p.address)
                .setCreatedAt(p.createdAt)
                .setLikeNum(p.likes.size())
                .setCommentNum(p.comments.size())
                .setIsLike(viewer != null && p.likes.contains(viewer.id))
                .setFamilyName(family == null ? "" : family.name);
        if (a != null) {
            b.setNickname(a.nickname).setAvatar(a.avatar).setGenderValue(a.gender).setBirthday(a.birthday);
        }
        return b.build();
    }
}
