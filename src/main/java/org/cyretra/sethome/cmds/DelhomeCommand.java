/*
 * Registers a delhome chat command that takes one word as a home name, checks through SetHome
 * whether the sending player has that home, and then either reports that none exists or deletes it
 * and confirms. A second literal, sh, redirects to the same node, so sh with a name reaches the
 * same argument and handler.
 */
package org.cyretra.sethome.cmds;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentTypeString;
import com.mojang.brigadier.builder.ArgumentBuilderLiteral;
import com.mojang.brigadier.builder.ArgumentBuilderRequired;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.net.command.CommandManager;
import net.minecraft.core.net.command.CommandSource;

import org.cyretra.sethome.SetHome;

public class DelhomeCommand implements CommandManager.CommandRegistry {
    @Override
    public void register(CommandDispatcher<CommandSource> commandDispatcher) {
        // The node returned by register is kept because the sh alias below must redirect to it.
        LiteralCommandNode<CommandSource> delhomeCommand = commandDispatcher.register(
            ArgumentBuilderLiteral.<CommandSource>literal("delhome")
                .then(ArgumentBuilderRequired.<CommandSource, String>argument("name", ArgumentTypeString.word())
                    .executes((final CommandContext<CommandSource> context) -> {
                    final Player player = context.getSource().getSender();
                    String name = context.getArgument("name", String.class);

                    // The lookup comes before the delete so that a missing name gets a message;
                    // for example, delhome base with no base home replies "no such home".
                    if (SetHome.getHome(player, name).isEmpty()) {
                        player.sendTranslatedChatMessage("no such home");
                    } else {
                        SetHome.deleteHome(player, name);
                        player.sendTranslatedChatMessage(String.format("removed %s", name));
                    }
                    // Returns 1 in both branches, so the dispatcher counts the command as run even
                    // when no home was found.
                    return 1;
                }))
        );
        // This has to follow the delhome registration, since the redirect needs the node built
        // there.
        commandDispatcher.register(ArgumentBuilderLiteral.<CommandSource>literal("sh")
                .redirect(delhomeCommand));
    }
}
