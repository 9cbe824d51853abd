/*
 * Stand-in for the chat SDK's UI context (io.rong, not served by any registry): holds the row
 * templates. Every conversation type is shown by DefaultConversationProvider; message templates
 * are registered through RongIM.registerMessageTemplate.
 */
package io.rong.imkit;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.DefaultConversationProvider;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class RongContext {

    private static final RongContext INSTANCE = new RongContext();

    private final Map<String, IContainerItemProvider.ConversationProvider> conversationTemplates =
            new HashMap<String, IContainerItemProvider.ConversationProvider>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates =
            new HashMap<Class<?>, IContainerItemProvider.MessageProvider>();

    private RongContext() {
        DefaultConversationProvider provider = new DefaultConversationProvider();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            conversationTemplates.put(type.getName(), provider);
        }
    }

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public IContainerItemProvider.ConversationProvider getConversationTemplate(String conversationTypeName) {
        return conversationTemplates.get(conversationTypeName);
    }

    synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        messageTemplates.put(tag.messageContent(), provider);
    }

    /**
     * The text that stands for a message in lists and pushes: its template's summary, or a text
     * message's own text; never null.
     */
    @SuppressWarnings("unchecked")
    public synchronized CharSequence getContentSummary(MessageContent content) {
        CharSequence summary = null;
        if (content != null) {
            IContainerItemProvider.MessageProvider provider = messageTemplates.get(content.getClass());
            if (provider != null) {
                summary = provider.getContentSummary(content);
            } else if (content instanceof TextMessage) {
                summary = ((TextMessage) content).getContent();
            }
        }
        return summary == null ? "" : summary;
    }
}
