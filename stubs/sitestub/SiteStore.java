// A stand-in for the site's sign-in service and a small working replacement of its comment
// store, used by the tests and the start example; not shipped with the app. Users and comments
// live in memory only and are kept while the JVM (and this class loader) lives.
package sitestub;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SiteStore {
    private record User(int id, String email, String password, String hash) {}

    private record Comment(int id, User author, String date, String content) {}

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<User> users = new ArrayList<>();
    private static final List<Comment> comments = new ArrayList<>();
    private static int nextCommentId = 1;

    static {
        // A seed user nobody can log in as, so a logged-out list is not empty.
        User seed = addUser("reader@app-site.example", randomHex());
        comments.add(new Comment(nextCommentId++, seed, "2024-01-15", "Welcome! Tell us what you think of the app."));
        comments.add(new Comment(nextCommentId++, seed, "2024-02-03", "Thank you for the <b>new translations</b>."));
    }

    private SiteStore() {}

    static synchronized String answer(String module, Map<String, String> p) {
        switch (module) {
            case "userinfo":
                return error(findUser(p) == null ? "Your session has expired. Please log in again." : "");
            case "registration":
                return register(p.getOrDefault("email", "").trim(), p.getOrDefault("password", ""));
            case "login":
                return login(p.getOrDefault("email", "").trim(), p.getOrDefault("password", ""));
            case "feedback":
                return feedback(findUser(p), number(p.getOrDefault("comment_ID", "")), p.getOrDefault("comment_content", ""));
            default:
                return error("Unknown module");
        }
    }

    private static String register(String email, String password) {
        if (email.isEmpty()) {
            return error("Please enter an e-mail address.");
        }
        if (findByEmail(email) != null) {
            return error("This e-mail address is already registered.");
        }
        return session(addUser(email, password));
    }

    private static String login(String email, String password) {
        User user = findByEmail(email);
        if (user == null || !user.password().equals(password)) {
            return error("Wrong e-mail or password.");
        }
        return session(user);
    }

    /** (0, "") reloads, (0, text) posts, (id, text) edits, (id, "") deletes; see the app. */
    private static String feedback(User user, int id, String content) {
        int focus = 0;
        if (user != null && id == 0 && !content.isEmpty()) {
            Comment added = new Comment(nextCommentId++, user, LocalDate.now().toString(), content);
            comments.add(added);
            focus = added.id();
        } else if (user != null && id > 0) {
            for (int i = 0; i < comments.size(); i++) {
                Comment c = comments.get(i);
                if (c.id() == id && c.author().equals(user)) {
                    if (content.isEmpty()) {
                        comments.remove(i);
                    } else {
                        comments.set(i, new Comment(id, user, c.date(), content));
                        focus = id;
                    }
                    break;
                }
            }
        }
        StringBuilder json = new StringBuilder("{\"comment_ID\": ").append(focus).append(", \"comments\": [");
        for (int i = 0; i < comments.size(); i++) {
            Comment c = comments.get(i);
            json.append(i == 0 ? "" : ", ")
                    .append("{\"comment_ID\": ").append(c.id())
                    .append(", \"user_id\": ").append(c.author().id())
                    .append(", \"level\": 0")
                    .append(", \"comment_author\": ").append(quote(c.author().email()))
                    .append(", \"comment_author_email\": ").append(quote(c.author().email()))
                    .append(", \"comment_date\": ").append(quote(c.date()))
                    .append(", \"comment_content\": ").append(quote(c.content()))
                    .append(", \"allow_edit\": ").append(c.author().equals(user) ? 1 : 0)
                    .append("}");
        }
        return json.append("]}").toString();
    }

    private static User addUser(String email, String password) {
        User user = new User(users.size() + 1, email, password, randomHex());
        users.add(user);
        return user;
    }

    /** The user whose uid and hash match; anything unknown ("", "0", junk) is no user. */
    private static User findUser(Map<String, String> p) {
        int uid = number(p.getOrDefault("uid", ""));
        String hash = p.getOrDefault("hash", "");
        for (User user : users) {
            if (user.id() == uid && user.hash().equals(hash)) {
                return user;
            }
        }
        return null;
    }

    private static User findByEmail(String email) {
        for (User user : users) {
            if (user.email().equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static String session(User user) {
        return "{\"error\": \"\", \"uid\": " + quote(String.valueOf(user.id())) + ", \"hash\": " + quote(user.hash()) + "}";
    }

    private static String error(String message) {
        return "{\"error\": " + quote(message) + "}";
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String randomHex() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A JSON string literal: quotes, backslashes and control characters escaped. */
    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }
}
