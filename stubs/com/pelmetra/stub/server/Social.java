// Part of the API server stand-in (see StubServer): the social state (follows, visits, family
// applications and fund, dynamics and their comments, master/apprentice links, uploaded files,
// feedback), seeded from stub-seed.json ("social").
package com.pelmetra.stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Social {

    /** What a family keeps besides its room (see Rooms: name, members, roles): applications, auto-approval, fund. */
    public static final class Family {
        public int roomId;
        /** Applications are approved at once while this is on. */
        public boolean autoApprove;
        public long fund;
        public List<Integer> applies = new ArrayList<>();
        /** The last recruit notice and when it was published. */
        public String recruitText = "";
        public int recruitAt;
        /** The fund's donations, newest first. */
        public List<Donation> donations = new ArrayList<>();
        /** Boss calls a day, raised by building; the room backgrounds bought for the family. */
        public int bossCalls = 1;
        public List<String> backgrounds = new ArrayList<>();
    }

    public static final class Donation {
        public int userId;
        public int value;
        public String desc = "";
        public int createdAt;
    }

    /** A daily donation to the family fund: price in diamonds, fund the family gets. */
    public static final class FundTask {
        public int taskId;
        public String desc = "";
        public int price;
        public int fund;
        public List<String> rewardDesc = new ArrayList<>();
    }

    /** A ring a proposal is made with, bought with diamonds. */
    public static final class Ring {
        public int id;
        public String name = "";
        public String image = "";
        public String svga = "";
        public int jewel;
        /** A RingType name. */
        public String ringType = "RING_YH";
    }

    /** A proposal and, once accepted, the marriage; status is a LoverStatusType number. */
    public static final class Proposal {
        public int id;
        public int from;
        public int to;
        public int ringId;
        public int price;
        public String text = "";
        public int status;
        public int createdAt;
        public int updatedAt;
    }

    /** A sworn group's look, bought with diamonds when the group is founded. */
    public static final class SwornDress {
        public int id;
        public String name = "";
        public String image = "";
        public String svga = "";
        public int jewel;
    }

    /** A sworn group; the first member is its head. */
    public static final class Sworn {
        public int id;
        public String name = "";
        public int dressId;
        public boolean done;
        public List<Integer> members = new ArrayList<>();
        public int updatedAt;
    }

    /** An invitation into a sworn group. */
    public static final class SwornInvite {
        public int id;
        public int swornId;
        public int from;
        public int to;
    }

    /** A dynamic (post) and its comments. */
    public static final class Post {
        public int id;
        public int userId;
        public int familyId;
        public String content = "";
        public List<String> images = new ArrayList<>();
        public String video = "";
        public String cover = "";
        public String address = "";
        public List<Integer> tags = new ArrayList<>();
        public long createdAt;
        public Set<Integer> likes = new LinkedHashSet<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public int id;
        public int userId;
        public String text = "";
        /** The comment this one answers (0 for a first-level comment) and the user answered. */
        public int parentId;
        public int replyUserId;
        public int createdAt;
        public Set<Integer> likes = new LinkedHashSet<>();
    }

    /** A dynamic topic ("talk") that posts can be tagged with. */
    public static final class Topic {
        public int id;
        public String text = "";
        public String img = "";
    }

    /** An audio work. */
    public static final class Work {
        public int id;
        public int userId;
        public String title = "";
        public String desc = "";
        public String video = "";
        public String cover = "";
        public int videoTime;
        public int createdAt;
    }

    /** An interaction with someone's dynamic (a like or a comment), shown to its author. */
    public static final class Interaction {
        public int userId;
        public int postId;
        public int targetUserId;
        public boolean like;
        public String text = "";
        public int createdAt;
    }

    /** An application to become someone's teacher or pupil; type is a RelationType number (from's wish). */
    public static final class TeacherApply {
        public int id;
        public int from;
        public int to;
        public int type;
        public int createdAt;
    }

    /** A user caught (with a skill) as another's attendant until expireTime; workedOn is the last day sent to work. */
    public static final class Attendant {
        public int userId;
        public int masterId;
        public int expireTime;
        public String workedOn = "";
    }

    static final class Seed {
        List<int[]> follows = new ArrayList<>();
        List<Family> families = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<int[]> teachers = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<FundTask> fundTasks = new ArrayList<>();
        List<SwornDress> swornDresses = new ArrayList<>();
        List<Ring> rings = new ArrayList<>();
        List<Integer> expLevels = new ArrayList<>();
        List<Integer> familyLevels = new ArrayList<>();
        Map<String, String[]> agreements = new HashMap<>();
    }

    /** user id → ids the user follows, in following order. */
    private final Map<Integer, LinkedHashSet<Integer>> follows = new HashMap<>();
    /** "fan:followed" → when the follow was made (epoch seconds); the seed's follows have none. */
    private final Map<String, Integer> followedAt = new HashMap<>();
    /** visits: {visitor, visited, time}, newest last. */
    public final List<int[]> visits = new ArrayList<>();
    public final Map<Integer, Family> families = new LinkedHashMap<>();
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final List<Topic> topics;
    public final List<FundTask> fundTasks;
    public final List<SwornDress> swornDresses;
    public final List<Ring> rings;
    /** Experience (diamonds spent) each user level starts at, from level 1 up. */
    public final List<Integer> expLevels;
    /** Fund each family level starts at, from level 1 up. */
    public final List<Integer> familyLevels;
    /** AgreementType name → {title, content}. */
    public final Map<String, String[]> agreements;
    public final List<Proposal> proposals = new ArrayList<>();
    /** user → the fund tasks done, as "date:taskId". */
    public final Map<Integer, Set<String>> fundDone = new HashMap<>();
    /** family salaries claimed, as "monday of the week:userId". */
    public final Set<String> salaries = new HashSet<>();
    /** family summons sent, as "date:from:to". */
    public final Set<String> familyCalls = new HashSet<>();
    public final Map<Integer, Sworn> sworns = new LinkedHashMap<>();
    public final List<SwornInvite> swornInvites = new ArrayList<>();
    public final Map<Integer, Work> works = new LinkedHashMap<>();
    /** greetings sent: {from, to}. */
    public final Set<List<Integer>> hellos = new LinkedHashSet<>();
    public final List<Interaction> interactions = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** teacher links: {teacher, pupil, since}. */
    public final List<int[]> teachers = new ArrayList<>();
    public final List<TeacherApply> teacherApplies = new ArrayList<>();
    public final List<Attendant> attendants = new ArrayList<>();
    public final List<String> feedback = new ArrayList<>();
    public final List<String> reports = new ArrayList<>();
    private int nextPost = 1;
    private int nextComment = 1;
    private int nextApply = 1;
    private int nextWork = 1;
    private int nextSworn = 1;

    Social(Seed seed) {
        topics = seed.topics;
        fundTasks = seed.fundTasks;
        swornDresses = seed.swornDresses;
        rings = seed.rings;
        expLevels = seed.expLevels;
        familyLevels = seed.familyLevels;
        agreements = seed.agreements;
        for (int[] f : seed.follows) {
            following(f[0]).add(f[1]);
        }
        for (int[] t : seed.teachers) {
            teachers.add(new int[]{t[0], t[1], now()});
        }
        for (Family f : seed.families) {
            families.put(f.roomId, f);
        }
        for (Post p : seed.posts) {
            posts.put(p.id, p);
            nextPost = Math.max(nextPost, p.id + 1);
            for (Comment c : p.comments) {
                nextComment = Math.max(nextComment, c.id + 1);
            }
        }
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public Set<Integer> following(int userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public List<Integer> fans(int userId) {
        List<Integer> fans = new ArrayList<>();
        follows.forEach((fan, set) -> {
            if (set.contains(userId)) {
                fans.add(fan);
            }
        });
        return fans;
    }

    public boolean follows(int userId, int targetId) {
        return following(userId).contains(targetId);
    }

    public boolean friends(int a, int b) {
        return follows(a, b) && follows(b, a);
    }

    /** How many of the user's fans followed them at or after [time] (epoch seconds). */
    public int fansSince(int userId, int time) {
        return (int) fans(userId).stream().filter(fan -> followedAt.getOrDefault(fan + ":" + userId, 0) >= time).count();
    }

    public void follow(int userId, int targetId) {
        if (following(userId).add(targetId)) followedAt.put(userId + ":" + targetId, now());
    }

    public void unfollow(int userId, int targetId) {
        following(userId).remove(targetId);
    }

    /** The family state of a family room. */
    public Family family(int roomId) {
        return families.computeIfAbsent(roomId, id -> {
            Family f = new Family();
            f.roomId = id;
            return f;
        });
    }

    public Post newPost(int userId) {
        Post p = new Post();
        p.id = nextPost++;
        p.userId = userId;
        p.createdAt = System.currentTimeMillis() / 1000;
        posts.put(p.id, p);
        return p;
    }

    public Work newWork(int userId) {
        Work w = new Work();
        w.id = nextWork++;
        w.userId = userId;
        w.createdAt = now();
        works.put(w.id, w);
        return w;
    }

    public Sworn newSworn(int headId) {
        Sworn g = new Sworn();
        g.id = nextSworn++;
        g.members.add(headId);
        g.updatedAt = now();
        sworns.put(g.id, g);
        return g;
    }

    public Sworn swornOf(int userId) {
        for (Sworn g : sworns.values()) {
            if (g.members.contains(userId)) {
                return g;
            }
        }
        return null;
    }

    public Proposal newProposal(int from, int to) {
        Proposal p = new Proposal();
        p.id = nextApply++;
        p.from = from;
        p.to = to;
        p.createdAt = p.updatedAt = now();
        proposals.add(p);
        return p;
    }

    public SwornInvite newSwornInvite(int swornId, int from, int to) {
        SwornInvite i = new SwornInvite();
        i.id = nextApply++;
        i.swornId = swornId;
        i.from = from;
        i.to = to;
        swornInvites.add(i);
        return i;
    }

    public boolean saidHello(int from, int to) {
        return hellos.contains(List.of(from, to));
    }

    public Comment newComment(Post post, int userId) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.userId = userId;
        c.createdAt = now();
        post.comments.add(c);
        return c;
    }

    /** The post holding the comment, or null. */
    public Post postOfComment(int commentId) {
        for (Post p : posts.values()) {
            for (Comment c : p.comments) {
                if (c.id == commentId) {
                    return p;
                }
            }
        }
        return null;
    }

    public TeacherApply newTeacherApply(int from, int to, int type) {
        TeacherApply a = new TeacherApply();
        a.id = nextApply++;
        a.from = from;
        a.to = to;
        a.type = type;
        a.createdAt = now();
        teacherApplies.add(a);
        return a;
    }

    /** The ids linked to the user: its teachers (teachersOf) or its pupils. */
    public List<Integer> linked(int userId, boolean teachersOf) {
        List<Integer> ids = new ArrayList<>();
        for (int[] t : teachers) {
            if ((teachersOf ? t[1] : t[0]) == userId) {
                ids.add(teachersOf ? t[0] : t[1]);
            }
        }
        return ids;
    }

    /** The page (0-based) of a list. */
    public static <T> List<T> page(List<T> list, int page, int limit) {
        if (limit <= 0) {
            limit = 20;
        }
        int from = Math.max(0, page) * limit;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }
}
