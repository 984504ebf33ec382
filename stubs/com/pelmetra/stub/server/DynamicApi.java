// Part of the API server stand-in (see StubServer): dynamics (family circle posts), their likes and
// comments, topics, the interaction notices of a post's author, and audio works.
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
import xuwu.solo.enums.Enum.DynamicEnum.SearchWhere;
import xuwu.solo.enums.Enum.DynamicEnum.TagRecommendType;
import xuwu.solo.dynamic.Work;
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
                boolean keep = request.getType() == SearchWhere.TALK_TAG ? p.tags.contains(request.getTagId())
                        : shown(social, request.getType(), call.user, author, request.getUserId());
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
            // on a dynamic: id and oneContentId are the dynamic's; a reply: id is the comment answered,
            // oneContentId its thread's first comment (when not given, the answered comment's thread)
            boolean reply = request.getType() == ContentType.COMMENT;
            Social.Post p = reply ? social.postOfComment(request.getId()) : post(social, request.getId());
            int parent = !reply ? 0 : request.getOneContentId() != 0 ? request.getOneContentId() : p == null ? 0
                    : p.comments.stream().filter(x -> x.id == request.getId())
                            .mapToInt(x -> x.parentId != 0 ? x.parentId : x.id).findFirst().orElse(0);
            if (p == null || reply && p.comments.stream().noneMatch(c -> c.id == parent)) {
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
        server.route(ApiUrl.DYNAMIC_TALK_RECOMMEND, call -> {
            Dynamic.TalkRecommendRequest request = Dynamic.TalkRecommendRequest.parseFrom(call.body);
            List<Dynamic.TalkRecommendDataList> topics = new ArrayList<>();
            for (Social.Topic t : social.topics) {
                topics.add(topic(social, t));
            }
            if (request.getType() == TagRecommendType.RECOMMEND) {
                topics.sort(Comparator.comparingInt(t -> -t.getNum()));
            }
            return Dynamic.TalkRecommendResponse.newBuilder().setData(Dynamic.TalkRecommendResponseData.newBuilder()
                    .addAllList(Social.page(topics, request.getPage(), request.getLimit())))
                    .build();
        });
        server.route(ApiUrl.DYNAMIC_SEARCH_TALK, call -> {
            Dynamic.SearchTalkRequest request = Dynamic.SearchTalkRequest.parseFrom(call.body);
            String key = request.getSearchText().trim();
            Dynamic.SearchTalkResponseData.Builder data = Dynamic.SearchTalkResponseData.newBuilder();
            for (Social.Topic t : social.topics) {
                if (!key.isEmpty() && t.text.contains(key)) {
                    data.addList(Dynamic.SearchTalkDataList.newBuilder()
                            .setId(t.id).setText(t.text).setNum(topic(social, t).getNum()));
                }
            }
            return Dynamic.SearchTalkResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.DYNAMIC_TALK_DETAIL, call -> {
            Dynamic.TalkDetailRequest request = Dynamic.TalkDetailRequest.parseFrom(call.body);
            for (Social.Topic t : social.topics) {
                if (t.id == request.getId()) {
                    return Dynamic.TalkDetailResponse.newBuilder().setData(Dynamic.TalkDetailResponseData.newBuilder()
                            .setName(t.text).setImgUrl(t.img).setNum(topic(social, t).getNum()))
                            .build();
                }
            }
            throw new Failure(ErrorCode.ERR_NORMAL, "话题不存在");
        });

        server.route(ApiUrl.WORK_PUBLISH, call -> {
            Work.WorkPublishRequest request = Work.WorkPublishRequest.parseFrom(call.body);
            if (request.getVideo().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请上传作品");
            }
            if (request.getTitle().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入标题");
            }
            Social.Work w = social.newWork(call.user.id);
            w.title = request.getTitle().trim();
            w.desc = request.getDesc();
            w.video = request.getVideo();
            w.cover = request.getCover();
            w.videoTime = request.getVideoTime();
            return Work.WorkPublishResponse.newBuilder().build();
        });
        server.route(ApiUrl.WORK_LIST, call -> {
            Work.WorkListRequest request = Work.WorkListRequest.parseFrom(call.body);
            List<Social.Work> found = new ArrayList<>();
            for (Social.Work w : social.works.values()) {
                Store.Account author = store.user(w.userId);
                if (author != null && shown(social, request.getType(), call.user, author, request.getUserId())) {
                    found.add(w);
                }
            }
            found.sort(Comparator.comparingInt((Social.Work w) -> -w.id));
            Work.WorkListResponseData.Builder data = Work.WorkListResponseData.newBuilder();
            for (Social.Work w : Social.page(found, request.getPage(), request.getLimit())) {
                Store.Account a = store.user(w.userId);
                data.addList(Work.WorkListResponseDataList.newBuilder()
                        .setId(w.id)
                        .setUserId(a.id)
                        .setRcUid(Store.imId(a.id))
                        .setNickname(a.nickname)
                        .setAvatar(a.avatar)
                        .setGenderValue(a.gender)
                        .setBirthday(a.birthday)
                        .setTitle(w.title)
                        .setDesc(w.desc)
                        .setVideo(w.video)
                        .setCover(w.cover)
                        .setVideoTime(w.videoTime)
                        .setCreatedAt(w.createdAt)
                        .setType(request.getType())
                        .setFollowStatus(call.user != null && social.follows(call.user.id, a.id))
                        .setHiStatusValue(hiStatus(social, call.user, a.id)));
            }
            return Work.WorkListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.WORK_DELETE, call -> {
            Work.WorkDeleteRequest request = Work.WorkDeleteRequest.parseFrom(call.body);
            Social.Work w = social.works.get(request.getId());
            if (w == null || w.userId != call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "作品不存在");
            }
            social.works.remove(w.id);
            return Work.WorkDeleteResponse.newBuilder().build();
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
                        .setContentId(p.id)
                        .setContentText(p.content)
                        .setCover(!p.cover.isEmpty() ? p.cover : p.images.isEmpty() ? "" : p.images.get(0))
                        .setIsVideo(!p.video.isEmpty())
                        .setCreatedAt(it.createdAt)
                        .setOperationType(it.like ? OperationType.DO_LIKE : OperationType.DO_COMMENT)
                        .setReplyContent(it.text)
                        .setType(ContentType.DYNAMIC));
            }
            return Dynamic.InteractResponse.newBuilder().setData(data).build();
        });
    }

    /** Topics with the number of posts tagged with each. */
    private static Dynamic.TalkRecommendDataList topic(Social social, Social.Topic t) {
        int num = 0;
        for (Social.Post p : social.posts.values()) {
            num += p.tags.contains(t.id) ? 1 : 0;
        }
        return Dynamic.TalkRecommendDataList.newBuilder().setId(t.id).setText(t.text).setImg(t.img).setNum(num).build();
    }

    /** Whether a list of the given kind shows what the author made. */
    private static boolean shown(Social social, SearchWhere type, Store.Account viewer, Store.Account author, int userId) {
        switch (type) {
            case SOME_ONE:
                return author.id == userId;
            case MAN_TYPE:
                return author.gender == GenderType.MALE_VALUE;
            case FEMALE_TYPE:
                return author.gender == GenderType.FEMALE_VALUE;
            case FOLLOW_TYPE:
                return viewer != null && social.follows(viewer.id, author.id);
            default:
                return true;
        }
    }

    /** 1: the viewer may greet the author; 2: already greeted; 0: the viewer's own. */
    private static int hiStatus(Social social, Store.Account viewer, int authorId) {
        if (viewer == null || viewer.id == authorId) {
            return 0;
        }
        return social.saidHello(viewer.id, authorId) ? 2 : 1;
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
                .setRcUid(Store.imId(p.userId))
                .setContent(p.content)
                .addAllImgList(p.images)
                .setVideo(p.video)
                .setCover(p.cover)
                .setAddressDesc(p.address)
                .setCreatedAt(p.createdAt)
                .setLikeNum(p.likes.size())
                .setCommentNum(p.comments.size())
                .setIsLike(viewer != null && p.likes.contains(viewer.id))
                .setFamilyName(family == null ? "" : family.name)
                .setHiStatusValue(hiStatus(store.social, viewer, p.userId));
        for (Social.Topic t : store.social.topics) {
            if (p.tags.contains(t.id)) {
                b.addTalkInfo(Dynamic.DynamicResponseDataListTalk.newBuilder().setId(t.id).setText(t.text));
            }
        }
        if (a != null) {
            b.setNickname(a.nickname).setAvatar(a.avatar).setGenderValue(a.gender).setBirthday(a.birthday);
        }
        return b.build();
    }
}
