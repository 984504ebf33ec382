/*
 * Extension config that supplies the chat input's plugin list: a stock ImagePlugin followed by the
 * playmate, gift and skill plugins, in that order.
 */
package com.pelmetra.core.im.manager

import io.rong.imkit.conversation.extension.DefaultExtensionConfig
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin
import io.rong.imlib.model.Conversation

class SLExtensionModule : DefaultExtensionConfig() {


    // 创建 ArrayList 实例，用于存储插件模块
    private val pluginModules by lazy {
        ArrayList<IPluginModule>()
    }

    /**
     * Reuses one lazily created list and clears it first so that repeated calls do not accumulate
     * plugins. Each call creates new plugin instances and ignores the conversation type and target
     * ID.
     */
    override fun getPluginModules(conversationType: Conversation.ConversationType?, targetId: String?): MutableList<IPluginModule> {
        val moduleList: ArrayList<IPluginModule> = pluginModules
        pluginModules.clear() // 清空列表

        // 添加默认的插件模块
        moduleList.add(ImagePlugin())
        // 添加自定义插件模块
        moduleList.add(PlaymatePlugin())
        moduleList.add(GiftPlugin())
        moduleList.add(SkillPlugin())

        return moduleList // 返回 MutableList<IPluginModule>
    }

}
