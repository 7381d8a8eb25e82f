/*
 * List pages drop each article's content and sort createTime as text; the detail route returns the
 * whole seeded record.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the news tab's articles (newest first, paged) and an article's detail.
 */
class ContentApi {
    private static final int PAGE_SIZE = 5;
    private final StandInServer server;

    ContentApi(StandInServer server) {
        this.server = server;
        server.route("article/pageArticle", this::pageArticle);
        server.route("article/detail", this::detail);
    }

    private Object pageArticle(StandInServer.Req req) {
        List<JsonObject> articles = StandInServer.list(server.array("news"));
        articles.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<JsonObject> items = StandInServer.page(articles, req.num("pageNo", 1), PAGE_SIZE);
        items.replaceAll(article -> StandInServer.without(article, "content"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", items);
        page.put("total", articles.size());
        return page;
    }

    private Object detail(StandInServer.Req req) {
        return server.byId("news", req.num("articleId"));
    }
}
